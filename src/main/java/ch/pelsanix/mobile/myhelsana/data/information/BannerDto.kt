package ch.pelsanix.mobile.myhelsana.data.information

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.information.elements.AnnouncementLinks
import com.google.gson.annotations.SerializedName as c_2

/**
 * Adds type and links to the AnnouncementSchema members. announcementId defaults to an empty
 * string rather than null, though its type still allows null.
 */
data class BannerDto(

    @c_2("announcementId")
    override val announcementId: String? = "",

    @c_2("type")
    val type: AnnouncementType? = null,

    @c_2("title")
    override val title: MultiLingualText? = null,

    @c_2("text")
    override val text: MultiLingualText? = null,

    @c_2("link")
    override val link: MultiLingualText? = null,

    @c_2("image")
    override val image: MultiLingualText? = null,

    @c_2("imageAlt")
    override val imageAlt: MultiLingualText? = null,

    @c_2("_links")
    val links: AnnouncementLinks? = null
) : AnnouncementSchema
