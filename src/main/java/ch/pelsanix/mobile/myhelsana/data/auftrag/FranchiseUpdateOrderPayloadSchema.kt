/*
 * Franchise update payload contract on top of the shared order payload fields; the product is
 * typed by interface, so any ProduktSchema implementation fits.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.ProduktSchema
import java.util.Date

interface FranchiseUpdateOrderPayloadSchema : OrderPayloadSchema {
    val vorname: String?
    val name: String?
    val validFrom: Date?
    val vertragsNummer: String?
    val vertragsProdukt: ProduktSchema?
}
