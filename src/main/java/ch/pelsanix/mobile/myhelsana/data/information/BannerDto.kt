/*
 * Carries one banner announcement from JSON and implements AnnouncementSchema, so its texts can be
 * read through that interface; the type and links are extra.
 */
package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.information.elements.AnnouncementLinks
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and Gson uses it: a missing
 * announcementId stays the empty string, while an explicit JSON null still sets it to null.
 */
data class BannerDto(

    @SerializedName("announcementId")
    override val announcementId: String? = "",

    @SerializedName("type")
    val type: AnnouncementType? = null,

    @SerializedName("title")
    override val title: MultiLingualText? = null,

    @SerializedName("text")
    override val text: MultiLingualText? = null,

    @SerializedName("link")
    override val link: MultiLingualText? = null,

    @SerializedName("image")
    override val image: MultiLingualText? = null,

    @SerializedName("imageAlt")
    override val imageAlt: MultiLingualText? = null,

    @SerializedName("_links")
    val links: AnnouncementLinks? = null
) : AnnouncementSchema
