package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.partner.KontaktDto
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * This uses the same partner and name keys as the address payload. kontakt is narrowed to the
 * concrete KontaktDto.
 */
data class ContactUpdateOrderPayloadDto(

        @JsonKey("partnerId")
        override val partnerId: String?,

        @JsonKey("partnerNr")
        override val partnerNr: String?,

        @JsonKey("vorname")
        override val vorname: String?,

        @JsonKey("name")
        override val name: String?,

        @JsonKey("kontakt")
        override val kontakt: KontaktDto?
) : ContactUpdateOrderPayloadSchema
