/*
 * Gson-mapped person-update order that ties the shared order fields to a
 * PersonUpdateOrderPayloadDto.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PersonUpdateOrderDto(
        @SerializedName("businessCaseId")
        @FieldMarker
        override val businessCaseId: String,
        @SerializedName("ebId")
        @FieldMarker
        override val ebId: String,
        @SerializedName("createdOn")
        @FieldMarker
        override val createdOn: Date,
        @SerializedName("type")
        @FieldMarker
        override val type: OrderType,
        @SerializedName("state")
        override val status: OrderStatus,
        @SerializedName("payload")
        @FieldMarker
        override val payload: PersonUpdateOrderPayloadDto
) :
        PersonUpdateOrderSchema
