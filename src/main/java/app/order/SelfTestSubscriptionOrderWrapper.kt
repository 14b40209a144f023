/*
 * Adapts a self-test subscription order DTO to OrderRecord within this module, forwarding every
 * schema member to it.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionOrderSchema

internal class SelfTestSubscriptionOrderWrapper(
    private val orderDto: SelfTestSubscriptionOrderDto
) : SelfTestSubscriptionOrderSchema by orderDto, OrderRecord
