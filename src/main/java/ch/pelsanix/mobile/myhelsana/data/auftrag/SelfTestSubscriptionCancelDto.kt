package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import annotations.FieldMarker
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Same shape as SelfTestOneTimeOrderDto except for the payload type. status defaults to
 * ORDER_RECEIVED and, like businessCaseId, has no c_2 key.
 */
data class SelfTestSubscriptionCancelDto(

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
    override val payload: SelfTestSubscriptionCancelPayloadDto

) : SelfTestSubscriptionCancelOrderSchema
