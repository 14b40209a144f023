/*
 * Order contract whose payload is typed as the concrete PaymentFrequencyOrderPayloadDto, not an
 * interface.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface PaymentFrequencyOrderSchema : OrderSchema {
    val payload: PaymentFrequencyOrderPayloadDto
}
