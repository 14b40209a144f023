/*
 * Read-only view of one FranchiseItemsDto, forwarding its disabled flag and franchise value.
 */
package app.information

import ch.pelsanix.mobile.myhelsana.data.information.FranchiseItemsDto

class FranchiseItemsWrapper(private val dto: FranchiseItemsDto) {
    val disabled get() = dto.disabled
    val franchise get() = dto.franchise
}
