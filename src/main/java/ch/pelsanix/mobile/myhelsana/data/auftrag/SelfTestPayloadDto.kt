package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName as c_2

/**
 * These fields are vals with defaults, so subclasses cannot set them through constructors.
 */
open class SelfTestPayloadDto {

    @FieldMarker
    @c_2("ebid")
    val ebid: String = ""

    @FieldMarker
    @c_2("partnerId")
    val partnerId: String = ""

    @FieldMarker
    @c_2("partnerNr")
    val partnerNr: String = ""

}
