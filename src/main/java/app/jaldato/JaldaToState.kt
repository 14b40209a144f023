/*
 * Shared mutable holder for the chosen partner, the deadline and both checkbox answers; clear()
 * resets all four to null.
 */
package app.jaldato

import app.partner.PartnerView
import java.util.Date

class JaldaToState {
    var pendenz: PartnerView? = null
    var orderDate: Date? = null
    var acknowledged: Boolean? = null
    var favorAcknowledged: Boolean? = null

    fun clear() {
        pendenz = null
        orderDate = null
        acknowledged = null
        favorAcknowledged = null
    }
}
