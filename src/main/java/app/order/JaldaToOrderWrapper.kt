/*
 * Presents a JaldaToOrderDto as both JaldaToOrderSchema and OrderRecord. Every getter reads the
 * wrapped DTO on each access, without checks or conversion. The payload is exposed through its
 * schema type, and the DTO itself stays private.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.JaldaToOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.JaldaToOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.JaldaToOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class JaldaToOrderWrapper(private val dto: JaldaToOrderDto) : JaldaToOrderSchema, OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    override val payload: JaldaToOrderPayloadSchema  get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
