package ch.pelsanix.mobile.myhelsana.data.vertrag.elements

import ch.pelsanix.mobile.myhelsana.data.elements.AbstractLinkElement
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

/**
 * Here "self" overrides the AbstractLinkElement member and is typed non-null, while "details" may
 * be missing.
 */
data class ProduktMetadataLinkElement(

    @SerializedName("self")
    override val self: LinksItem,

    @SerializedName("details")
    val details: LinksItem?

) : AbstractLinkElement()
