package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import annotations.FieldMarker
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * status defaults to ORDER_RECEIVED and, like businessCaseId, carries no c_2 key, unlike the other
 * constructor fields.
 */
data class SelfTestOneTimeOrderDto(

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
    override val payload: SelfTestOneTimePayloadDto

) : SelfTestOneTimeOrderSchema
