/*
 * Read-only address contract implemented by PaymentAddressDto, in which any of the four parts may
 * be null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface PaymentAddressSchema {
    val city: String?
    val street: String?
    val streetNumber: String?
    val zip: String?
}
