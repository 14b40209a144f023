/*
 * Holds farbe, sortierReihenfolge and links from JSON via Gson, all nullable; sortierReihenfolge
 * arrives as a string, not a number.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.elements.ProduktMetadataLinkElement
import com.google.gson.annotations.SerializedName

data class ProduktMetadataDto(
    @SerializedName("farbe")
    var farbe: String?,

    @SerializedName("sortierReihenfolge")
    var sortierReihenfolge: String?,

    @SerializedName("_links")
    var links: ProduktMetadataLinkElement?
)
