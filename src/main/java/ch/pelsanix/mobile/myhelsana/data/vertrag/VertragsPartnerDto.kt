package ch.pelsanix.mobile.myhelsana.data.vertrag

import com.google.gson.annotations.SerializedName

/**
 * partnerId and dravoVex are non-null. The contracts and total premium may be null.
 */
data class VertragsPartnerDto(
    @SerializedName("vertraege")
    var vertraege: List<VertragDto>?,

    @SerializedName("praemienTotal")
    var praemienTotal: BetragMitWaehrungDto?,

    @annotations.FieldMarker
    @SerializedName("partnerId")
    var partnerId: String,

    @annotations.FieldMarker
    @SerializedName("akutberatung")
    var dravoVex: DravoVexDto
)
