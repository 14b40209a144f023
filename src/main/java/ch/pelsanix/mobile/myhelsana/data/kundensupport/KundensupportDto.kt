package ch.pelsanix.mobile.myhelsana.data.kundensupport

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only partnerId is required; segment, both support sections and links may be null.
 */
data class KundensupportDto(

    @c_2("kundeSegment")
    val kundeSegment: KundeSegment?,

    @c_2("partnerId")
    val partnerId: String,

    @c_2("beratung")
    val beratung: BeratungDto?,

    @c_2("technischerSupport")
    val technischerSupport: TechnischerSupportDto?,

    @c_2("_links")
    val links: KundensupportLinks?
)
