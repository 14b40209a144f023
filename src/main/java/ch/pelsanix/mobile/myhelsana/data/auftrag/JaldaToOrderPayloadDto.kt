package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle missing values. partnerId and partnerNr are not
 * declared in JaldaToOrderPayloadSchema itself.
 */
data class JaldaToOrderPayloadDto(
        @SerializedName("partnerId")
        override val partnerId: String?,

        @SerializedName("partnerNr")
        override val partnerNr: String?,

        @SerializedName("vorname")
        override val vorname: String?,

        @SerializedName("name")
        override val name: String?,

        @SerializedName("pendenz")
        override val pendenz: PendenzDto?
) : JaldaToOrderPayloadSchema {
}
