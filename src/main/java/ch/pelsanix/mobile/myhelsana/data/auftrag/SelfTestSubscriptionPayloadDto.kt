/*
 * Subscription payload holding an optional order read from JSON key "order"; when the key is
 * absent, the order is null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class SelfTestSubscriptionPayloadDto(
    @SerializedName("order")
    override val order: SelfTestSubscriptionPayloadOrderDto? = null
) : SelfTestPayloadDto(), SelfTestOrder
