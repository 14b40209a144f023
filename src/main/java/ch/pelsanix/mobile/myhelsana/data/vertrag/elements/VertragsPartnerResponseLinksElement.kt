package ch.pelsanix.mobile.myhelsana.data.vertrag.elements

import ch.pelsanix.mobile.myhelsana.data.elements.AbstractLinkElement
import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

/**
 * Here "self" is the own link. The health-services and "buk" links are
 * both optional.
 */
data class VertragsPartnerResponseLinksElement(

    @SerializedName("self")
    val self: LinksItem,

    @SerializedName("gesundheit-services")
    val healthServices: LinksItem?,

    @SerializedName("buk")
    val bukServices: LinksItem?

) : AbstractLinkElement()
