/*
 * Presents an AddressUpdateOrderDto as both AddressUpdateOrderSchema and OrderRecord, forwarding
 * each property to the DTO on every read. The wrapper does no checks or conversion, and the
 * payload is typed as its schema.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressUpdateOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressUpdateOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class AddressUpdateOrderWrapper(private val dto: AddressUpdateOrderDto) : AddressUpdateOrderSchema, OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    override val payload: AddressUpdateOrderPayloadSchema get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
