package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Unlike the other fields, status has no c_2 name and defaults to ORDER_RECEIVED. businessCaseId
 * is the only marked field without one.
 */
data class SelfTestSubscriptionOrderDto(
    @FieldMarker
    override val businessCaseId: String,
    @FieldMarker
    @c_2("ebId")
    override val ebId: String,
    @FieldMarker
    @c_2("createdOn")
    override val createdOn: Date,
    @FieldMarker
    @c_2("type")
    override val type: OrderType,
    override val status: OrderStatus = OrderStatus.ORDER_RECEIVED,
    @c_2("payload")
    override val payload: SelfTestSubscriptionPayloadDto
) : SelfTestSubscriptionOrderSchema
