/*
 * Exposes read-only nullable franchise, produkteId and unfallEinschluss, which ProduktDto
 * implements with mutable Gson-mapped properties.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise

interface ProduktSchema {
    val franchise: Franchise?

    val produkteId: String?

    val unfallEinschluss: AccidentInclusionType?
}
