package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Extends the one-time order payload with a terminationDate that cannot be null.
 */
data class SelfTestSubscriptionPayloadOrderDto(
    @FieldMarker
    @c_2("terminationDate")
    val terminationDate: Date
) : SelfTestOneTimePayloadOrderDto()
