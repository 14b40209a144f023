/*
 * Contract exposing a non-null list of CancelledSubscriptionDto values as orders.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.covid.CancelledSubscriptionDto

interface SelfTestCancelledOrders {
    val orders: List<CancelledSubscriptionDto>
}
