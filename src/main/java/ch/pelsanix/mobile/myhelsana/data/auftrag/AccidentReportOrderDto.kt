package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker as VerifyValue
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * Unlike the other properties, status is read from the "state" key, and it defaults to
 * OrderStatus.UNKNOWN when the constructor omits it.
 */
data class AccidentReportOrderDto(
    @VerifyValue
    @c_2("businessCaseId")
    override val businessCaseId: String,

    @VerifyValue
    @c_2("ebId")
    override val ebId: String,

    @VerifyValue
    @c_2("createdOn")
    override val createdOn: Date,

    @VerifyValue
    @c_2("type")
    override val type: OrderType,

    @c_2("state")
    override val status: OrderStatus = OrderStatus.UNKNOWN,

    @VerifyValue
    @c_2("payload")
    override val payload: AccidentReportOrderPayloadDto
) : AccidentReportOrderSchema
