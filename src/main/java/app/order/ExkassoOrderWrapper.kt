/*
 * Presents an ExkassoOrderDto as both ExkassoOrderSchema and OrderRecord, forwarding every
 * property to the DTO on each read, without checks.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoOrderPayloadDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class ExkassoOrderWrapper(private val dto: ExkassoOrderDto) : ExkassoOrderSchema, OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    /**
     * The payload keeps the concrete DTO type rather than a schema type.
     */
    override val payload: ExkassoOrderPayloadDto get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
