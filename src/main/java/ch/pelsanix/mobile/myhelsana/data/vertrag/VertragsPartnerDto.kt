package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * partnerId and dravoVex are non-null. The contracts and total premium may be null.
 */
data class VertragsPartnerDto(
    @c_2("vertraege")
    var vertraege: List<VertragDto>?,

    @c_2("praemienTotal")
    var praemienTotal: BetragMitWaehrungDto?,

    @annotations.FieldMarker
    @c_2("partnerId")
    var partnerId: String,

    @annotations.FieldMarker
    @c_2("akutberatung")
    var dravoVex: DravoVexDto
)
