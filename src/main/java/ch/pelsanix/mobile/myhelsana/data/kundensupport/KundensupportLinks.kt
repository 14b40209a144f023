package ch.pelsanix.mobile.myhelsana.data.kundensupport

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only facebookUrl and twitterUrl are readable outside; self is the one non-null link.
 */
data class KundensupportLinks(

    @c_2("facebookUrl")
    val facebookUrl: LinksItem?,

    @c_2("googlePlusUrl")
    private val googlePlusUrl: LinksItem?,

    @c_2("xingUrl")
    private val xingUrl: LinksItem?,

    @c_2("linkedinUrl")
    private val linkedinUrl: LinksItem?,

    @c_2("youtubeUrl")
    private val youtubeUrl: LinksItem?,

    @c_2("twitterUrl")
    val twitterUrl: LinksItem?,

    @c_2("self")
    private val self: LinksItem
)
