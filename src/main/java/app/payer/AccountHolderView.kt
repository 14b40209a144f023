/*
 * Exposes an account holder's names over an AccountHolderDto, and setters write straight through
 * to it.
 */
package app.payer

import ch.pelsanix.mobile.myhelsana.data.partner.AccountHolderDto

// Wrapper around an AccountHolderDto
class AccountHolderView(
    val accountId: String?,
    private val holder: AccountHolderDto
) {
    /**
     * These getters throw NullPointerException when the matching DTO field is null.
     */
    var firstName: String
        get() = holder.firstName!!
        set(value) { holder.firstName = value }

    var lastName: String
        get() = holder.name!!
        set(value) { holder.name = value }

    val fullName: String
        get() = "${firstName} ${lastName}"
}
