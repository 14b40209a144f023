package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import java.util.Date
import app.partner.PartnerView
import app.payer.PayerView

/**
 * Pending frequency edits. Every field is null until set, and reset() returns all four to null.
 */
class PaymentFrequencyChangeModel {
    var frequency: PaymentFrequency? = null
    var date: Date? = null
    var account: PartnerView? = null
    var payer: PayerView? = null

    fun reset() {
        frequency = null
        date = null
        account = null
        payer = null
    }
}
