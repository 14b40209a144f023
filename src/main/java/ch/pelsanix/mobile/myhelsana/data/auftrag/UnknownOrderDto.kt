package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Here status is named "state" and has no default, unlike SelfTestSubscriptionOrderDto, so callers
 * must supply all five values.
 */
data class UnknownOrderDto(
    @FieldMarker
    @c_2("businessCaseId")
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
    @c_2("state")
    override val status: OrderStatus
) : OrderSchema
