package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker as VerifyValue
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike the other properties, status is read from the "state" key, and it defaults to
 * OrderStatus.UNKNOWN when the constructor omits it.
 */
data class AccidentReportOrderDto(
    @VerifyValue
    @SerializedName("businessCaseId")
    override val businessCaseId: String,

    @VerifyValue
    @SerializedName("ebId")
    override val ebId: String,

    @VerifyValue
    @SerializedName("createdOn")
    override val createdOn: Date,

    @VerifyValue
    @SerializedName("type")
    override val type: OrderType,

    @SerializedName("state")
    override val status: OrderStatus = OrderStatus.UNKNOWN,

    @VerifyValue
    @SerializedName("payload")
    override val payload: AccidentReportOrderPayloadDto
) : AccidentReportOrderSchema
