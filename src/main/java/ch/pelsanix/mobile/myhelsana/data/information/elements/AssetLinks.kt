/*
 * Gson fills the public asset link and a private self link from the JSON "asset" and "self" keys.
 */
package ch.pelsanix.mobile.myhelsana.data.information.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

data class AssetLinks(
    @SerializedName("asset") val asset: LinksItem,
    @SerializedName("self") private val self: LinksItem
)
