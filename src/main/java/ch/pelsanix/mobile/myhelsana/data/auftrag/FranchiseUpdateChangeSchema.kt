/*
 * Read-only contract for a franchise change: a franchise and its non-null gueltigAb date.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import java.util.Date

interface FranchiseUpdateChangeSchema {
    val franchise: Franchise
    val gueltigAb: Date
}
