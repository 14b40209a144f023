/*
 * Adapts an ExkassoChangeDto to ExkassoChangeSchema by forwarding exkasso on each read.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoChangeSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoDto

class ExkassoChangeWrapper(val dto: ExkassoChangeDto) : ExkassoChangeSchema {
    override val exkasso: ExkassoDto get() = dto.exkasso
}
