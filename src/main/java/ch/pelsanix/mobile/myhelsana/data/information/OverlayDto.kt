/*
 * Holds one overlay announcement that Gson reads from JSON, with each property bound to its key by
 * @SerializedName and exposed through the shared AnnouncementSchema contract.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.information.elements.AnnouncementLinks
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson, and a missing
 * key keeps its default: "" for announcementId, null otherwise.
 */
data class OverlayDto(
    @SerializedName("announcementId") override val announcementId: String? = "",
    @SerializedName("type") val type: AnnouncementType? = null,
    @SerializedName("title") override val title: MultiLingualText? = null,
    @SerializedName("text") override val text: MultiLingualText? = null,
    @SerializedName("link") override val link: MultiLingualText? = null,
    @SerializedName("image") override val image: MultiLingualText? = null,
    @SerializedName("imageAlt") override val imageAlt: MultiLingualText? = null,
    @SerializedName("_links") val links: AnnouncementLinks? = null,
) : AnnouncementSchema
