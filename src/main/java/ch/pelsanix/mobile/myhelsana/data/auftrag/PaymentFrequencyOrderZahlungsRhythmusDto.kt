/*
 * Gson-mapped data class holding the start date and PaymentFrequency of a payment-frequency order.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both properties are nullable, so a JSON object that omits either key still deserializes.
 */
data class PaymentFrequencyOrderZahlungsRhythmusDto(
        @SerializedName("validFrom")
        override val validFrom: Date?,
        @SerializedName("paymentFrequency")
        override val paymentFrequency: PaymentFrequency?
) : PaymentFrequencyOrderZahlungsRhythmusSchema
