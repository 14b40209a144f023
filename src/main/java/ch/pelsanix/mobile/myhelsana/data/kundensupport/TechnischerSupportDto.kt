package ch.pelsanix.mobile.myhelsana.data.kundensupport

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import com.google.gson.annotations.SerializedName as c_2

/**
 * Same fields as BeratungDto without teamImgUrl; every one may be null.
 */
data class TechnischerSupportDto(

    @c_2("telefonnummer")
    val telefonnummer: MultiLingualText?,

    @c_2("oeffnungszeiten")
    val oeffnungszeiten: MultiLingualText?,

    @c_2("team")
    val team: String?,

    @c_2("title")
    val title: MultiLingualText?
)
