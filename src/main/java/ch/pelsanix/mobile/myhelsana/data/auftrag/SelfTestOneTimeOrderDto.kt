package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import annotations.FieldMarker
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * status defaults to ORDER_RECEIVED and, like businessCaseId, carries no SerializedName key, unlike the other
 * constructor fields.
 */
data class SelfTestOneTimeOrderDto(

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
    override val payload: SelfTestOneTimePayloadDto

) : SelfTestOneTimeOrderSchema
