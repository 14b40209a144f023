/*
 * Presents an AccidentReportOrderDto as both AccidentReportOrderSchema and OrderRecord, so one
 * object serves wherever either type is expected. Every getter forwards to the wrapped DTO on each
 * read, with no null checks or conversion.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentReportOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentReportOrderPayloadDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentReportOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class AccidentReportOrderWrapper(private val dto: AccidentReportOrderDto) : AccidentReportOrderSchema, OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    /**
     * The payload keeps the DTO's concrete payload type rather than a schema type.
     */
    override val payload: AccidentReportOrderPayloadDto get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
