/*
 * Holds the partner side of a debit authorization: partner number, vorname, name, a
 * CorrespondenceLanguage korrespondenzsprache and a PaymentAddressDto address.
 */
package ch.pelsanix.mobile.myhelsana.data.debitauthorization

import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentAddressDto
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.CorrespondenceLanguage
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle any part being absent.
 */
data class DebitPartnerDto(
    @SerializedName("partnerNr")
    val partnerNr: String?,
    @SerializedName("vorname")
    val vorname: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("korrespondenzsprache")
    val korrespondenzsprache: CorrespondenceLanguage?,
    @SerializedName("adresse")
    val adresse: PaymentAddressDto?
)
