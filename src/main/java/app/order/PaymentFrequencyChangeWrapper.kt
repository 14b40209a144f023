/*
 * Adapts a PaymentFrequencyChangeDto to PaymentFrequencyChangeSchema. It forwards
 * inkassoZahlungsRythmus on each read, keeping the DTO's concrete type.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyChangeInkassoRhythmDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyChangeSchema

class PaymentFrequencyChangeWrapper(val dto: PaymentFrequencyChangeDto) : PaymentFrequencyChangeSchema {
    override val inkassoZahlungsRythmus: PaymentFrequencyChangeInkassoRhythmDto get() = dto.inkassoZahlungsRythmus
}
