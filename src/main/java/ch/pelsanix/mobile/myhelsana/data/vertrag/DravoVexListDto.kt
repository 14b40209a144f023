/*
 * Gson maps a JSON object whose _embedded and _links keys become embedded and links, plus an
 * optional hint string.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.DravoVexEmbedded
import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.DravoVexLinks
import com.google.gson.annotations.SerializedName

data class DravoVexListDto(
    @SerializedName("_embedded")
    var embedded: DravoVexEmbedded,

    @SerializedName("_links")
    var links: DravoVexLinks,

    @SerializedName("hinweis")
    var hint: String?
)
