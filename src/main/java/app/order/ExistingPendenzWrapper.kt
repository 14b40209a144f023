/*
 * Adapts an ExistingPendenzDto to ExistingPendenzSchema and adds a check for any items.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.ExistingPendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExistingPendenzSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.elements.OrdersResponseLinks

class ExistingPendenzWrapper(private val dto: ExistingPendenzDto) : ExistingPendenzSchema {
    override val links: OrdersResponseLinks? get() = dto.links
    override val size: Int? get() = dto.size

    /**
     * Size 3 gives true. A null size, 0 or a negative size gives false.
     */
    val hasItems: Boolean get() {
        val size = dto.size
        return size != null && size > 0
    }
}
