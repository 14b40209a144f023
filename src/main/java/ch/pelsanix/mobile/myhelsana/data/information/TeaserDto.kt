/*
 * Holds one teaser announcement read by Gson, implementing AnnouncementSchema with non-null fields
 * plus an optional disclaimer.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.information.elements.AnnouncementLinks
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so there is no no-argument constructor and Gson builds the object
 * without Kotlin's null checks; a missing key can leave a non-null property null.
 */
data class TeaserDto(
    @SerializedName("announcementId") override var announcementId: String,
    @SerializedName("type") var type: AnnouncementType,
    @SerializedName("title") override var title: MultiLingualText,
    @SerializedName("text") override var text: MultiLingualText,
    @SerializedName("link") override var link: MultiLingualText,
    @SerializedName("image") override var image: MultiLingualText,
    @SerializedName("imageAlt") override var imageAlt: MultiLingualText,
    @SerializedName("disclaimer") var disclaimer: Disclaimer?,
    @SerializedName("_links") var links: AnnouncementLinks,
) : AnnouncementSchema
