/*
 * Presents an AccidentUpdateOrderDto as both AccidentUpdateOrderSchema and OrderRecord. Each of
 * the six getters reads its value from the DTO on every access, so the wrapper adds no state and
 * no checks. The payload is exposed through its schema type.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentUpdateOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentUpdateOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class AccidentUpdateOrderWrapper(private val dto: AccidentUpdateOrderDto) : AccidentUpdateOrderSchema, OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    override val payload: AccidentUpdateOrderPayloadSchema get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
