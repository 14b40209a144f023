/*
 * Holds the social-media and self links of a support record, read by Gson from its "_links"
 * object.
 */
package ch.pelsanix.mobile.myhelsana.data.kundensupport

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

/**
 * Only facebookUrl and twitterUrl are public properties; the others, including the non-null self,
 * are private.
 */
data class KundensupportLinks(

    @SerializedName("facebookUrl")
    val facebookUrl: LinksItem?,

    @SerializedName("googlePlusUrl")
    private val googlePlusUrl: LinksItem?,

    @SerializedName("xingUrl")
    private val xingUrl: LinksItem?,

    @SerializedName("linkedinUrl")
    private val linkedinUrl: LinksItem?,

    @SerializedName("youtubeUrl")
    private val youtubeUrl: LinksItem?,

    @SerializedName("twitterUrl")
    val twitterUrl: LinksItem?,

    @SerializedName("self")
    private val self: LinksItem
)
