package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * One contract can contain multiple products.
 */
data class VertragDto(
    @c_2("kollektivVertragName")
    var kollektivVertragsName: String?,

    @c_2("praemienTotal")
    var praemienTotal: BetragMitWaehrungDto?,

    @c_2("vertragsProdukte")
    var vertragsProdukte: List<ProduktDto>?,

    @annotations.FieldMarker
    @c_2("partnerId")
    var partnerId: String,

    @c_2("kollektivVertragsNummer")
    var kollektivVertragsNummer: String?,

    @c_2("vertragsNummer")
    var vertragsNummer: String?
)
