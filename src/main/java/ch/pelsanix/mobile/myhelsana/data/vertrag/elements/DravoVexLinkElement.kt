/*
 * Carries the optional "konsultation" link, which stays null when the JSON omits it.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

data class DravoVexLinkElement(
    @SerializedName("konsultation")
    val consultation: LinksItem?,
)
