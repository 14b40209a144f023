/*
 * Wraps a debit-authorization dto and builds its payer and partner wrappers once, at construction;
 * each is null when that dto part is absent.
 */
package debit

import ch.pelsanix.mobile.myhelsana.data.debitauthorization.DebitAuthorizationDto

class DebitAuthorization(
    val dto: DebitAuthorizationDto
) {

    val zahler: DebitZahler? = dto.debitZahler?.let { DebitZahler(it) }

    val partner: DebitPartner? = dto.debitPartner?.let { DebitPartner(it) }
}
