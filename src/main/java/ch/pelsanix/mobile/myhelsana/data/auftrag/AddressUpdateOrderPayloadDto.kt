/*
 * Gson-mapped payload of an address-update order: the partner, the date the change applies from,
 * the reason, and the new address. Every field is nullable, so a missing JSON key yields null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * partnerId and partnerNr satisfy OrderPayloadSchema. adresse narrows AdresseSchema to AdresseDto
 * so that Gson has a concrete class to fill.
 */
data class AddressUpdateOrderPayloadDto(

        @SerializedName("partnerId")
        override val partnerId: String?,

        @SerializedName("partnerNr")
        override val partnerNr: String?,

        @SerializedName("vorname")
        override val vorname: String?,

        @SerializedName("name")
        override val name: String?,

        @SerializedName("validFrom")
        override val validFrom: Date?,

        @SerializedName("reason")
        override val reason: AddressUpdateReasonType?,

        @SerializedName("adresse")
        override val adresse: AdresseDto?
) : AddressUpdateOrderPayloadSchema
