/*
 * Holds one accident update order in the shape Gson reads and writes, binding each property to its
 * JSON key and exposing the values through AccidentUpdateOrderSchema.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Property status binds to the JSON key state and is the only one here without FieldMarker;
 * payload is typed as the concrete DTO so Gson can build it.
 */
data class AccidentUpdateOrderDto(
        @field:FieldMarker @SerializedName(value = "businessCaseId")
        override val businessCaseId: String,
        @field:FieldMarker @SerializedName(value = "ebId")
        override val ebId: String,
        @field:FieldMarker @SerializedName(value = "createdOn")
        override val createdOn: Date,
        @field:FieldMarker @SerializedName(value = "type")
        override val type: OrderType,
        @SerializedName(value = "state")
        override val status: OrderStatus,
        @field:FieldMarker @SerializedName(value = "payload")
        override val payload: AccidentUpdateOrderPayloadDto
) : AccidentUpdateOrderSchema
