/*
 * Gson fills this holder's private, nullable self link from the JSON "self" key.
 */
package ch.pelsanix.mobile.myhelsana.data.information.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

data class AnnouncementLinks(
        @SerializedName("self")
        private val self: LinksItem?
)
