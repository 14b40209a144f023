/*
 * Adds the "self" link to the card record's link block; Gson fills it by reflection.
 */
package ch.pelsanix.mobile.myhelsana.data.dortenix

import ch.pelsanix.mobile.myhelsana.data.elements.AbstractLinkElement
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

class DortenixLinkElement : AbstractLinkElement() {

    @SerializedName("self")
    private var self: LinksItem? =null
}
