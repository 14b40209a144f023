/*
 * Adapts a CreatePendenzDto to CreatePendenzSchema and makes every value non-null.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.CreatePendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.CreatePendenzSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.PendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType

class CreatePendenzWrapper(val dto: CreatePendenzDto) : CreatePendenzSchema {
    /**
     * Each getter throws NullPointerException on read if its DTO value is null, so the wrapper can
     * be built from an incomplete DTO.
     */
    override val auftragTyp: OrderType get() = dto.auftragTyp!!
    override val name: String get() = dto.name!!
    override val partnerNr: String get() = dto.partnerNr!!
    override val pendenz: PendenzDto get() = dto.pendenz!!
    override val vorname: String get() = dto.vorname!!
}
