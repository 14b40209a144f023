/*
 * Read-only contract for a payment frequency and its start date, implemented by
 * PaymentFrequencyChangeInkassoRhythmDto.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import java.util.Date

interface PaymentFrequencyChangeInkassoRhythmSchema {
    val validFrom : Date
    val paymentFrequency : PaymentFrequency
}
