package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import java.util.Date
import partner.PartnerViewRepresentation
import payer.PayerViewRepresentation

/**
 * Pending frequency edits. Every field is null until set, and reset() returns all four to null.
 */
class PaymentFrequencyChangeModel {
    var frequency: PaymentFrequency? = null
    var date: Date? = null
    var account: PartnerViewRepresentation? = null
    var payer: PayerViewRepresentation? = null

    fun reset() {
        frequency = null
        date = null
        account = null
        payer = null
    }
}
