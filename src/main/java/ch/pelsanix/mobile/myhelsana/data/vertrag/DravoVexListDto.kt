package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.DravoVexEmbedded
import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.DravoVexLinks
import com.google.gson.annotations.SerializedName as c_2

/**
 * Embedded content and links are always required. Hint may be null.
 */
data class DravoVexListDto(
    @c_2("_embedded")
    var embedded: DravoVexEmbedded,

    @c_2("_links")
    var links: DravoVexLinks,

    @c_2("hinweis")
    var hint: String?
)
