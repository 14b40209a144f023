/*
 * Presents a FranchiseUpdateOrderDto as both FranchiseUpdateOrderSchema and OrderRecord. Each
 * getter reads the wrapped DTO on every access, so the wrapper holds no state beyond the DTO and
 * does no null checks. The payload is typed as its schema.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateOrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import java.util.Date

class FranchiseUpdateOrderWrapper(private val dto: FranchiseUpdateOrderDto) : FranchiseUpdateOrderSchema,
    OrderRecord {
    override val businessCaseId: String get() = dto.businessCaseId
    override val createdOn: Date get() = dto.createdOn
    override val ebId: String get() = dto.ebId
    override val payload: FranchiseUpdateOrderPayloadSchema get() = dto.payload
    override val status: OrderStatus get() = dto.status
    override val type: OrderType get() = dto.type
}
