/*
 * Contract for creating a Pendenz, implemented by CreatePendenzDto with Gson key mappings.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType

/**
 * Create Pendenz
 */
interface CreatePendenzSchema {

    /**
     * All five properties are nullable, so implementers may omit any of them.
     */
    val partnerNr: String?
    val vorname: String?
    val name: String?
    val auftragTyp: OrderType?
    val pendenz: PendenzDto?

}
