/*
 * Holds the payload of a payment-frequency order. Every field is nullable, so a payload without
 * some keys still maps, leaving those properties null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PaymentFrequencyOrderPayloadDto(
    @field:SerializedName("partnerId")
    override val partnerId : String?,
    @field:SerializedName("partnerNr")
    override val partnerNr : String?,
    @field:SerializedName("vorname")
    override val vorname : String?,
    @field:SerializedName("name")
    override val name: String?,
    @field:SerializedName("zahlungsrhythmus")
    override val zahlungsrhythmus: Any?,
    @field:SerializedName("validFrom")
    override val validFrom: Date?,
    @field:SerializedName("paymentFrequency")
    override val paymentFrequency: PaymentFrequency?
) : PaymentFrequencyOrderPayloadSchema
