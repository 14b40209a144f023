/*
 * Presents an AccidentInclusionChangeDto as AccidentInclusionChangeSchema. Both getters read the
 * DTO on every access, and the wrapper holds no values of its own.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentInclusionChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentInclusionChangeSchema
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import java.util.Date

class AccidentInclusionChangeWrapper(private val dto: AccidentInclusionChangeDto) : AccidentInclusionChangeSchema {
    override val gueltigAb: Date get() = dto.gueltigAb
    override val unfallEinschluss: AccidentInclusionType get() = dto.unfallEinschluss
}
