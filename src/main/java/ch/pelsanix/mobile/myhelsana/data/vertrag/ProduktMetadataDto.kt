package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.ProduktMetadataLinkElement
import com.google.gson.annotations.SerializedName as c_2

/**
 * sortierReihenfolge is a string, so a text sort puts "10" before "2".
 */
data class ProduktMetadataDto(
    @c_2("farbe")
    var farbe: String?,

    @c_2("sortierReihenfolge")
    var sortierReihenfolge: String?,

    @c_2("_links")
    var links: ProduktMetadataLinkElement?
)
