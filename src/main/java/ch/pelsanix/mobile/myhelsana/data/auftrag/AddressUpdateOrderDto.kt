/*
 * Gson-mapped record of an address-update order that carries the common order header fields and an
 * address payload. It implements AddressUpdateOrderSchema, so callers can read it through that
 * interface.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class AddressUpdateOrderDto(

        @FieldMarker
        @SerializedName("businessCaseId")
        override val businessCaseId: String,

        @FieldMarker
        @SerializedName("ebId")
        override val ebId: String,

        @FieldMarker
        @SerializedName("createdOn")
        override val createdOn: Date,

        @FieldMarker
        @SerializedName("type")
        override val type: OrderType,

        @SerializedName("state")
        override val status: OrderStatus,

        @FieldMarker
        @SerializedName("payload")
        override val payload: AddressUpdateOrderPayloadDto
) : AddressUpdateOrderSchema
