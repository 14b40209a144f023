package ch.pelsanix.mobile.myhelsana.data.kundensupport

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field may be null; team, like teamImgUrl, is a plain string.
 */
data class BeratungDto(

    @c_2("telefonnummer")
    val telefonnummer: MultiLingualText?,

    @c_2("oeffnungszeiten")
    val oeffnungszeiten: MultiLingualText?,

    // A plain string, not a multilingual text.
    @c_2("teamImgUrl")
    val teamImgUrl: String?,

    @c_2("team")
    val team: String?,

    @c_2("title")
    val title: MultiLingualText?
)
