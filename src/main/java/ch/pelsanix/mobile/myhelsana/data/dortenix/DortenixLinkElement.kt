package ch.pelsanix.mobile.myhelsana.data.dortenix

import ch.pelsanix.mobile.myhelsana.data.elements.AbstractLinkElement
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName as c_2

class DortenixLinkElement : AbstractLinkElement() {

    /**
     * The class adds nothing else beyond the base class. This private field is never exposed by
     * accessor.
     */
    @c_2("self")
    private var self: LinksItem? =null
}
