/*
 * Carries a cancelled subscription: order id, partner id and number, and a SelfTestSubscriberDto
 * subscriber, all declared non-nullable.
 */
package ch.pelsanix.mobile.myhelsana.data.covid

import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriberDto
import com.google.gson.annotations.SerializedName

data class CancelledSubscriptionDto(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("partnerId")
    val partnerId: String,
    @SerializedName("partnerNr")
    val partnerNr: String,
    @SerializedName("subscriber")
    val subscriber: SelfTestSubscriberDto
)
