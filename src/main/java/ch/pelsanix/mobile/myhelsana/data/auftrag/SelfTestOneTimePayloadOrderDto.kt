/*
 * Holds the delivery address and the subscribers of a one-time self-test order. The subscribers
 * list defaults to empty.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import annotations.FieldMarker
import com.google.gson.annotations.SerializedName

open class SelfTestOneTimePayloadOrderDto {

    @SerializedName("deliveryAddress")
    var deliveryAddress: SelfTestDeliveryAddressDto? = null
        /**
         * The setter is private, so code outside this class can only read the address.
         */
        private set

    @FieldMarker
    @SerializedName("subscribers")
    val subscribers: List<SelfTestSubscriberDto> = emptyList()
}
