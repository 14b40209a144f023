/*
 * Base class for the one-time and cancel payload DTOs, holding three identifier strings read from
 * the "ebid", "partnerId" and "partnerNr" keys.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName

open class SelfTestPayloadDto {

    @FieldMarker
    @SerializedName("ebid")
    val ebid: String = ""

    @FieldMarker
    @SerializedName("partnerId")
    val partnerId: String = ""

    @FieldMarker
    @SerializedName("partnerNr")
    val partnerNr: String = ""

}
