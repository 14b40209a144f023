package ch.pelsanix.mobile.myhelsana.data.covid

import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriberDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is non-null, unlike the debit authorization DTOs, which allow null.
 */
data class CancelledSubscriptionDto(
    @c_2("orderId")
    val orderId: String,
    @c_2("partnerId")
    val partnerId: String,
    @c_2("partnerNr")
    val partnerNr: String,
    @c_2("subscriber")
    val subscriber: SelfTestSubscriberDto
)
