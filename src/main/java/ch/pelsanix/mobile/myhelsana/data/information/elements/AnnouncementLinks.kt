package ch.pelsanix.mobile.myhelsana.data.information.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only the self link, which is private and may be null.
 */
data class AnnouncementLinks(
        @c_2("self")
        private val self: LinksItem?
)
