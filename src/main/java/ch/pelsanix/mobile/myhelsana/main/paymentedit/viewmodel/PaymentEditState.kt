/*
 * Holds a payment edit's current selections as nullable fields that start empty.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import app.order.ExkassoChangeWrapper
import app.partner.PartnerView
import app.payer.AccountHolderView
import app.payer.PayerView

class PaymentEditState {
    var selectedDetails: ExkassoChangeWrapper? = null
    var selectedOption: PartnerView? = null
    var selectedBank: PayerView? = null
    private var selectedAccountHolder: AccountHolderView? = null

    /**
     * Resets all four selections, the private account holder included, to their empty starting
     * state.
     */
    fun clear() {
        selectedOption = null
        selectedBank = null
        selectedAccountHolder = null
        selectedDetails = null
    }
}
