/*
 * Shared holder for the chosen partner, selected product and pending franchise update, passed to
 * several view models; clear sets all three back to null.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel

import app.dravovex.Product
import app.order.FranchiseUpdateChangeWrapper
import app.partner.PartnerView

class FranchiseChangeModel {
    var selection: Product? = null
    var partner: PartnerView? = null
    var update: FranchiseUpdateChangeWrapper? = null

    fun clear() {
        selection = null
        partner = null
        update = null
    }
}
