/*
 * Gson-filled link block for a partner, holding a display link and an update link for each of base
 * data, address and contact, plus a private "self" link.
 */
package ch.pelsanix.mobile.myhelsana.data.partner.elements

import ch.pelsanix.mobile.myhelsana.data.elements.AbstractLinkElement
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets it be written by Java serialization, which also requires each non-null
 * LinksItem to be serializable.
 */
class PartnerLinkElement : AbstractLinkElement(), Serializable {
    /**
     * The setters are private, so outside code only reads these links, and Gson sets them through
     * reflection.
     */
    @SerializedName("display-edit-basedata")
    var displayEditBasedata: LinksItem? = null
        private set

    @SerializedName("update-basedata")
    var updateBasedata: LinksItem? = null
        private set

    @SerializedName("display-edit-address")
    var displayEditAddress: LinksItem? = null
        private set

    @SerializedName("update-address")
    var updateAddress: LinksItem? = null
        private set

    @SerializedName("display-edit-contact")
    var displayEditContact: LinksItem? = null
        private set

    @SerializedName("update-contact")
    var updateContact: LinksItem? = null
        private set


    @SerializedName("self")
    private var self: LinksItem? =null

}
