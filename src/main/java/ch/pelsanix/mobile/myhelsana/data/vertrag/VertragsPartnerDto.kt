package ch.pelsanix.mobile.myhelsana.data.vertrag

import oa.c_2

/**
 * partnerId and dravoVex are non-null. The contracts and total premium may be null.
 */
data class VertragsPartnerDto(
    @c_2("vertraege")
    var vertraege: List<VertragDto>?,

    @c_2("praemienTotal")
    var praemienTotal: BetragMitWaehrungDto?,

    @k3.c_2
    @c_2("partnerId")
    var partnerId: String,

    @k3.c_2
    @c_2("akutberatung")
    var dravoVex: DravoVexDto
)
