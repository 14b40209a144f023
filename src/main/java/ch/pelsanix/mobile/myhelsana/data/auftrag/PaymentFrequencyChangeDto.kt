/*
 * Wraps one payment-rhythm change under the JSON key inkassoZahlungsRythmus, nesting
 * PaymentFrequencyChangeInkassoRhythmDto as its only field.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class PaymentFrequencyChangeDto(
    @field:SerializedName("inkassoZahlungsRythmus")
    override val inkassoZahlungsRythmus : PaymentFrequencyChangeInkassoRhythmDto
) : PaymentFrequencyChangeSchema
