/*
 * Adapts a self-test subscription-cancel DTO to OrderRecord, forwarding every
 * SelfTestSubscriptionCancelOrderSchema member to the wrapped DTO.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionCancelDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionCancelOrderSchema

class SelfTestSubscriptionCancelOrderWrapper(
    private val orderDto: SelfTestSubscriptionCancelDto
) : SelfTestSubscriptionCancelOrderSchema by orderDto, OrderRecord
