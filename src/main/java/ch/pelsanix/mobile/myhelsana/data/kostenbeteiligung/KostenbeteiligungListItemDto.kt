package ch.pelsanix.mobile.myhelsana.data.kostenbeteiligung

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName as c_2

/**
 * Franchise and selbstbehalt may each be null; partnerId is always required.
 */
data class KostenbeteiligungListItemDto(

    @c_2("jahr")
    val jahr: Int,

    @c_2("franchise")
    val franchise: KostenanteilMitLimitDto?,

    @c_2("selbstbehalt")
    val selbstbehalt: KostenanteilMitLimitDto?,

    @FieldMarker
    @c_2("partnerId")
    val partnerId: String
)
