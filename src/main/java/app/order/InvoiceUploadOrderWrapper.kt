/*
 * Presents an InvoiceUploadOrderDto as both InvoiceUploadOrderSchema and OrderRecord, so it can be
 * handled with the other order wrappers. Each getter forwards to the DTO on every access, with no
 * null checks. The payload is typed as its schema.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class InvoiceUploadOrderWrapper(private val dto: InvoiceUploadOrderDto) : InvoiceUploadOrderSchema, OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    override val payload: InvoiceUploadOrderPayloadSchema  get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
