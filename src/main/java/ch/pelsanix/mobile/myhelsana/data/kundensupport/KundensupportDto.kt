/*
 * Top-level support record for one partnerId, gathering kundeSegment, beratung, technischerSupport
 * and links, each nullable.
 */
package ch.pelsanix.mobile.myhelsana.data.kundensupport

import com.google.gson.annotations.SerializedName

/**
 * Gson fills links from the JSON "_links" key rather than a key named "links".
 */
data class KundensupportDto(

    @SerializedName("kundeSegment")
    val kundeSegment: KundeSegment?,

    @SerializedName("partnerId")
    val partnerId: String,

    @SerializedName("beratung")
    val beratung: BeratungDto?,

    @SerializedName("technischerSupport")
    val technischerSupport: TechnischerSupportDto?,

    @SerializedName("_links")
    val links: KundensupportLinks?
)
