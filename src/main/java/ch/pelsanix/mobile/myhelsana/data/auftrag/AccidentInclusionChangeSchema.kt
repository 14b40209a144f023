/*
 * Read-only contract that AccidentInclusionChangeDto fulfils with an AccidentInclusionType and a
 * Date.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import java.util.Date

interface AccidentInclusionChangeSchema {
    val unfallEinschluss: AccidentInclusionType
    val gueltigAb: Date
}
