package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import com.google.gson.annotations.SerializedName as JsonKey
import java.util.Date

/**
 * partnerId and partnerNr override members that come from OrderPayloadSchema. Every field is
 * nullable, so an empty payload object is accepted. adresse is narrowed to AdresseDto.
 */
data class AddressUpdateOrderPayloadDto(

        @JsonKey("partnerId")
        override val partnerId: String?,

        @JsonKey("partnerNr")
        override val partnerNr: String?,

        @JsonKey("vorname")
        override val vorname: String?,

        @JsonKey("name")
        override val name: String?,

        @JsonKey("validFrom")
        override val validFrom: Date?,

        @JsonKey("reason")
        override val reason: AddressUpdateReasonType?,

        @JsonKey("adresse")
        override val adresse: AdresseDto?
) : AddressUpdateOrderPayloadSchema
