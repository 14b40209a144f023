/*
 * Presents a ContactUpdateOrderDto as both ContactUpdateOrderSchema and OrderRecord. Every getter
 * forwards to the wrapped DTO on each access, with no null checks. The payload is exposed through
 * its schema type, so callers of this wrapper never see the DTO itself.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactUpdateOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactUpdateOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class ContactUpdateOrderWrapper(private val dto: ContactUpdateOrderDto) : ContactUpdateOrderSchema, OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    override val payload: ContactUpdateOrderPayloadSchema get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
