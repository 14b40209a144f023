/*
 * Wraps a debit partner dto, reading first and last name from it on each access and joining them
 * into a display name.
 */
package debit

import app.payer.PaymentAddressView
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.DebitPartnerDto

class DebitPartner(
    private val dto: DebitPartnerDto
) {
    private val address: PaymentAddressView? = dto.adresse?.let { PaymentAddressView(it) }

    val lastName: String?
        get() = dto.name

    val firstName: String?
        get() = dto.vorname

    /**
     * Nullable strings are concatenated directly, so a missing name appears as the text null, e.g.
     * "null Muster".
     */
    val fullName: String
        get() = firstName + " " + lastName
}
