package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.covid.CancelledSubscriptionDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * The property is named orders, but its c_2 key is "subscriptions". It defaults to empty.
 */
data class SelfTestSubscriptionCancelPayloadDto(
    @c_2("subscriptions")
    override val orders: List<CancelledSubscriptionDto> = emptyList(),
) : SelfTestPayloadDto(), SelfTestCancelledOrders
