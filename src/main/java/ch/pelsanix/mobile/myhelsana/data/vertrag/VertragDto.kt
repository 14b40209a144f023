package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName

/**
 * One contract can contain multiple products.
 */
data class VertragDto(
    @SerializedName("kollektivVertragName")
    var kollektivVertragsName: String?,

    @SerializedName("praemienTotal")
    var praemienTotal: BetragMitWaehrungDto?,

    @SerializedName("vertragsProdukte")
    var vertragsProdukte: List<ProduktDto>?,

    @annotations.FieldMarker
    @SerializedName("partnerId")
    var partnerId: String,

    @SerializedName("kollektivVertragsNummer")
    var kollektivVertragsNummer: String?,

    @SerializedName("vertragsNummer")
    var vertragsNummer: String?
)
