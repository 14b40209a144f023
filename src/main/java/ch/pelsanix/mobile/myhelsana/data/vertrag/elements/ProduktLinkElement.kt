/*
 * Collects four optional product action links, display-edit and update for both franchise and
 * unfallEinschluss. Each link stays null when its key is absent from the JSON.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

class ProduktLinkElement {

    @SerializedName("display-edit-franchise")
    val displayEditFranchise: LinksItem? = null

    @SerializedName("display-edit-unfallEinschluss")
    val displayEditUnfallEinschluss: LinksItem? = null

    @SerializedName("update-franchise")
    val updateFranchise: LinksItem? = null

    @SerializedName("update-unfallEinschluss")
    val updateUnfallEinschluss: LinksItem? = null
}
