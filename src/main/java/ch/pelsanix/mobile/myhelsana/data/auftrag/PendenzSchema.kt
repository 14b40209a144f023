/*
 * Nullable read-only contract for the einreicheFrist date and two acknowledgement flags.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import java.util.Date

interface PendenzSchema {
    val einreicheFrist: Date?
    val acknowledged: Boolean?
    val favorBehalfAcknowledge: Boolean?
}
