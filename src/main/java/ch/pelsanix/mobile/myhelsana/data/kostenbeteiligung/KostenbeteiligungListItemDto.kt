/*
 * One list entry per jahr, holding optional franchise and selbstbehalt values, each a
 * KostenanteilMitLimitDto, plus the partnerId.
 */
package ch.pelsanix.mobile.myhelsana.data.kostenbeteiligung

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName

/**
 * Of these fields, partnerId alone carries the FieldMarker annotation.
 */
data class KostenbeteiligungListItemDto(

    @SerializedName("jahr")
    val jahr: Int,

    @SerializedName("franchise")
    val franchise: KostenanteilMitLimitDto?,

    @SerializedName("selbstbehalt")
    val selbstbehalt: KostenanteilMitLimitDto?,

    @FieldMarker
    @SerializedName("partnerId")
    val partnerId: String
)
