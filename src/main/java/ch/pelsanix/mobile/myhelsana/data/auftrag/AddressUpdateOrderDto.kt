package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName as JsonKey
import java.util.Date

data class AddressUpdateOrderDto(

        @FieldMarker
        @JsonKey("businessCaseId")
        override val businessCaseId: String,

        @FieldMarker
        @JsonKey("ebId")
        override val ebId: String,

        @FieldMarker
        @JsonKey("createdOn")
        override val createdOn: Date,

        @FieldMarker
        @JsonKey("type")
        override val type: OrderType,

        @JsonKey("state")
        override val status: OrderStatus,

        @FieldMarker
        @JsonKey("payload")
        override val payload: AddressUpdateOrderPayloadDto
) : AddressUpdateOrderSchema
