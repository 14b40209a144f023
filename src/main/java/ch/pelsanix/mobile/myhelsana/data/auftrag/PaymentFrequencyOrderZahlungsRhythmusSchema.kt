/*
 * Nullable read-only contract for a validFrom date and a PaymentFrequency value.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import java.util.Date

interface PaymentFrequencyOrderZahlungsRhythmusSchema {
    val validFrom: Date?
    val paymentFrequency: PaymentFrequency?
}
