/*
 * Adds an optional order, read from the "order" key and null by default, to the identifier fields
 * inherited from SelfTestPayloadDto.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class SelfTestOneTimePayloadDto(
    @SerializedName("order")
    override val order: SelfTestOneTimePayloadOrderDto? = null,
) : SelfTestPayloadDto(), SelfTestOrder
