package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import java.util.Date

/**
 * Shared fields of a payment-frequency order payload; every field may be null.
 */
interface PaymentFrequencyOrderPayloadSchema: OrderPayloadSchema {
    val name: String?
    val vorname: String?
    /**
     * Typed as Any?, so callers must check the concrete type before use.
     */
    val zahlungsrhythmus: Any?
    val validFrom: Date?
    val paymentFrequency: PaymentFrequency?
}
