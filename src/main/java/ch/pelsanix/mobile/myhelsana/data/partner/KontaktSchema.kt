/*
 * Read-only contact view implemented by KontaktDto, with all three values nullable.
 */
package ch.pelsanix.mobile.myhelsana.data.partner

interface KontaktSchema {
    val telefonMobile: String?
    val telefonPrivate: String?
    val email: String?
}
