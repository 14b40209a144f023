/*
 * Adapts a FranchiseUpdateChangeDto to FranchiseUpdateChangeSchema. It forwards franchise and
 * gueltigAb from the DTO on every read, without conversion.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateChangeSchema
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import java.util.Date

class FranchiseUpdateChangeWrapper(private val dto: FranchiseUpdateChangeDto) : FranchiseUpdateChangeSchema {
    override val franchise: Franchise get() = dto.franchise
    override val gueltigAb: Date get() = dto.gueltigAb
}
