package app.information

import ch.pelsanix.mobile.myhelsana.data.information.PaymentFrequencyDateDto

/**
 * Exposes the DTO's date through a getter evaluated on each access.
 */
class PaymentFrequencyDateWrapper(private val dto: PaymentFrequencyDateDto) {
    // Read once at construction; the public getter reads the DTO on every access.
    private val initialDate = dto.date

    val date get() = dto.date
}
