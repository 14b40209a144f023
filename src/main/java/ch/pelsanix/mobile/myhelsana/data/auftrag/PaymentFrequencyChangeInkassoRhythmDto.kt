/*
 * Describes a new payment frequency and the date it takes effect, nested inside
 * PaymentFrequencyChangeDto.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import ch.pelsanix.mobile.myhelsana.main.shared.GsonDateTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

class PaymentFrequencyChangeInkassoRhythmDto(
    @field:JsonAdapter(GsonDateTypeAdapter::class)
    @field:SerializedName("gueltigAb")
    override val validFrom : Date,
    @field:SerializedName("zahlungsartCode")
    override val paymentFrequency : PaymentFrequency
) : PaymentFrequencyChangeInkassoRhythmSchema
