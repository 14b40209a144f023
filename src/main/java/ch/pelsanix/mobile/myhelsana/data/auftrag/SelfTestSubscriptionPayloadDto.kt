package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * order defaults to null, so readers of this payload must handle an absent order.
 */
data class SelfTestSubscriptionPayloadDto(
    @c_2("order")
    override val order: SelfTestSubscriptionPayloadOrderDto? = null
) : SelfTestPayloadDto(), SelfTestOrder
