/*
 * Models a payment-frequency order as JSON data: identifiers, creation time, order type, status
 * and a nested payload. Every field has a Gson SerializedName. All fields except status also carry
 * FieldMarker, which is imported under the alias IgnoreInJsonMapping.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import annotations.FieldMarker as IgnoreInJsonMapping
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PaymentFrequencyOrderDto(
    @field:IgnoreInJsonMapping
    @field:SerializedName("businessCaseId")
    override val businessCaseId: String,
    @field:IgnoreInJsonMapping
    @field:SerializedName("ebId")
    override val ebId: String,
    @field:IgnoreInJsonMapping
    @field:SerializedName("createdOn")
    override val createdOn: Date,
    @field:IgnoreInJsonMapping
    @field:SerializedName("type")
    override val type: OrderType,
    @field:SerializedName("state")
    override val status: OrderStatus,
    @field:IgnoreInJsonMapping
    @field:SerializedName("payload")
    override val payload: PaymentFrequencyOrderPayloadDto
) : PaymentFrequencyOrderSchema
