package ch.pelsanix.mobile.myhelsana.data.vertrag.elements

import ch.pelsanix.mobile.myhelsana.data.elements.AbstractLinkElement
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

/**
 * Here "self" is typed non-null, while "details" may
 * be missing.
 */
data class ProduktMetadataLinkElement(

    @SerializedName("self")
    val self: LinksItem,

    @SerializedName("details")
    val details: LinksItem?

) : AbstractLinkElement()
