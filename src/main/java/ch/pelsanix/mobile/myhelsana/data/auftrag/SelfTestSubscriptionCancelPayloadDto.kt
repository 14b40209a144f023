package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.covid.CancelledSubscriptionDto
import com.google.gson.annotations.SerializedName

/**
 * The property is named orders, but its SerializedName key is "subscriptions". It defaults to empty.
 */
data class SelfTestSubscriptionCancelPayloadDto(
    @SerializedName("subscriptions")
    override val orders: List<CancelledSubscriptionDto> = emptyList(),
) : SelfTestPayloadDto(), SelfTestCancelledOrders
