package ch.pelsanix.mobile.myhelsana.data.information.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both links are required; only the asset link is readable outside.
 */
data class AssetLinks(
    @c_2("asset") val asset: LinksItem,
    @c_2("self") private val self: LinksItem
)
