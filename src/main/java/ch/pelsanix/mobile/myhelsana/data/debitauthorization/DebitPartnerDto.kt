package ch.pelsanix.mobile.myhelsana.data.debitauthorization

import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentAddressDto
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.CorrespondenceLanguage
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so callers must handle a partner with no name, language or address.
 */
data class DebitPartnerDto(
    @c_2("partnerNr")
    val partnerNr: String?,
    @c_2("vorname")
    val vorname: String?,
    @c_2("name")
    val name: String?,
    @c_2("korrespondenzsprache")
    val korrespondenzsprache: CorrespondenceLanguage?,
    @c_2("adresse")
    val adresse: PaymentAddressDto?
)
