package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.information.elements.AssetLinks
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Every field defaults to null, so an instance can be built without arguments.
 */
data class AssetDto(

	@field:c_2("assetId")
	val assetId: String? = null,

	@field:c_2("contentType")
	val contentTyp: String? = null,

	@field:c_2("lastUpdated")
	val lastUpdated: Date? = null,

	@field:c_2("_links")
	val links: AssetLinks? = null
)
