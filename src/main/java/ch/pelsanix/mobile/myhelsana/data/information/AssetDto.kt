/*
 * Describes an asset as Gson reads it: an id, a content type, a last-update date and its links,
 * each null when the JSON lacks the key.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.information.elements.AssetLinks
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The property contentTyp is bound to the JSON key "contentType" only through its annotation.
 */
data class AssetDto(

	@field:SerializedName("assetId")
	val assetId: String? = null,

	@field:SerializedName("contentType")
	val contentTyp: String? = null,

	@field:SerializedName("lastUpdated")
	val lastUpdated: Date? = null,

	@field:SerializedName("_links")
	val links: AssetLinks? = null
)
