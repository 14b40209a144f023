/*
 * Contract exposing optional response links and a size count for Pendenz records.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.elements.OrdersResponseLinks

/**
 * Pendenz Schema
 */
interface ExistingPendenzSchema {

    val links: OrdersResponseLinks?

    val size: Int?

}
