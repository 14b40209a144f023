/*
 * Adapts a PaymentAddressDto to PaymentAddressSchema. The four address fields pass through
 * unchanged, and two display lines combine zip with city and street with number.
 */
package app.payer

import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentAddressDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentAddressSchema
import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import ch.pelsanix.mobile.myhelsana.util.nullIfBlank

// Presents a PaymentAddressDto as a PaymentAddressSchema with formatted address lines
class PaymentAddressView(private val adresse: PaymentAddressDto) : PaymentAddressSchema {
    /**
     * Being a getter, it is recomputed on each access and so follows any later change to the DTO.
     */
    val zipCity
        get() = listOf(adresse.zip, adresse.city).joinNonBlank(" ").nullIfBlank()

    val streetLine
        get() = listOf(adresse.street, adresse.streetNumber).joinNonBlank(" ").nullIfBlank()

    override val city: String? get() = adresse.city
    override val street: String? get() = adresse.street
    override val streetNumber: String? get() = adresse.streetNumber
    override val zip: String? get() = adresse.zip

}
