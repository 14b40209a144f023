/*
 * Holds a beratung contact block that Gson reads from JSON.
 */
package ch.pelsanix.mobile.myhelsana.data.kundensupport

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key leaves null; telefonnummer, oeffnungszeiten and
 * title use MultiLingualText, while team stays a plain string.
 */
data class BeratungDto(

    @SerializedName("telefonnummer")
    val telefonnummer: MultiLingualText?,

    @SerializedName("oeffnungszeiten")
    val oeffnungszeiten: MultiLingualText?,

    // A plain string, not a multilingual text.
    @SerializedName("teamImgUrl")
    val teamImgUrl: String?,

    @SerializedName("team")
    val team: String?,

    @SerializedName("title")
    val title: MultiLingualText?
)
