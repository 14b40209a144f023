/*
 * Wraps the JSON array under "akutberatung" as a list of DravoVexDto entries.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.elements

import ch.pelsanix.mobile.myhelsana.data.vertrag.DravoVexDto
import com.google.gson.annotations.SerializedName

data class DravoVexEmbedded(
    @SerializedName("akutberatung")
    val dravoVexList: List<DravoVexDto>
)
