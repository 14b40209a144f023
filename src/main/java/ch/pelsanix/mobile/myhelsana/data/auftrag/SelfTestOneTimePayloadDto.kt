package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * order defaults to null, so readers must handle payloads without one.
 */
data class SelfTestOneTimePayloadDto(
    @c_2("order")
    override val order: SelfTestOneTimePayloadOrderDto? = null,
) : SelfTestPayloadDto(), SelfTestOrder
