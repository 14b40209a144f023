package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike the other fields, status has no SerializedName name and defaults to ORDER_RECEIVED. businessCaseId
 * is the only marked field without one.
 */
data class SelfTestSubscriptionOrderDto(
    @FieldMarker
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
    override val status: OrderStatus = OrderStatus.ORDER_RECEIVED,
    @SerializedName("payload")
    override val payload: SelfTestSubscriptionPayloadDto
) : SelfTestSubscriptionOrderSchema
