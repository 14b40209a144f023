/*
 * Holds the technischerSupport contact block that Gson reads from JSON.
 */
package ch.pelsanix.mobile.myhelsana.data.kundensupport

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import com.google.gson.annotations.SerializedName

/**
 * Has the same fields as BeratungDto except teamImgUrl: MultiLingualText telefonnummer,
 * oeffnungszeiten and title plus a plain team string, all nullable.
 */
data class TechnischerSupportDto(

    @SerializedName("telefonnummer")
    val telefonnummer: MultiLingualText?,

    @SerializedName("oeffnungszeiten")
    val oeffnungszeiten: MultiLingualText?,

    @SerializedName("team")
    val team: String?,

    @SerializedName("title")
    val title: MultiLingualText?
)
