/*
 * Subscription order details that extend the one-time order type with a required termination date
 * read from "terminationDate".
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SelfTestSubscriptionPayloadOrderDto(
    @FieldMarker
    @SerializedName("terminationDate")
    val terminationDate: Date
) : SelfTestOneTimePayloadOrderDto()
