/*
 * Holds the Gson-mapped vertragsPartner list response: an optional embedded partner list, the
 * required links block, an optional premium total, and the "defaultAkutberatung" entry read into
 * defaultDravoVex.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.VertragsPartnerResponseEmbeddedElement
import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.VertragsPartnerResponseLinksElement
import com.google.gson.annotations.SerializedName

data class VertragsPartnerListDto(

    @SerializedName("_embedded")
    val embedded: VertragsPartnerResponseEmbeddedElement?,

    @SerializedName("_links")
    val links: VertragsPartnerResponseLinksElement,

    @SerializedName("praemienTotal")
    val praemienTotal: BetragMitWaehrungDto?,

    @FieldMarker
    @SerializedName("defaultAkutberatung")
    val defaultDravoVex: DravoVexDto
)
