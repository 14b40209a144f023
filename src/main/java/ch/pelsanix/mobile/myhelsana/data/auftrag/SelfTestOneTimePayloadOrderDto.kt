package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName as c_2

open class SelfTestOneTimePayloadOrderDto {

    /**
     * The setter is private, so only this class can reassign it.
     */
    @c_2("deliveryAddress")
    var deliveryAddress: SelfTestDeliveryAddressDto? = null
        private set

    @FieldMarker
    @c_2("subscribers")
    val subscribers: List<SelfTestSubscriberDto> = emptyList()
}
