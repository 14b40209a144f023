/*
 * Presents an InsuranceCardOrderDto as both InsuranceCardOrderSchema and OrderRecord. Every
 * property is forwarded to the DTO on each read, with no checks or conversion. The payload is
 * exposed through its schema type, so callers work against the schema.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class InsuranceCardOrderWrapper(private val dto: InsuranceCardOrderDto) : InsuranceCardOrderSchema, OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    override val payload: InsuranceCardOrderPayloadSchema get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
