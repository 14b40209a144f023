/*
 * Contract for a payment-rhythm change, whose property is typed to the concrete DTO rather than to
 * PaymentFrequencyChangeInkassoRhythmSchema.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface PaymentFrequencyChangeSchema {
    val inkassoZahlungsRythmus : PaymentFrequencyChangeInkassoRhythmDto
}
