/*
 * Extends OrderSchema so subscription-cancel orders also expose a
 * SelfTestSubscriptionCancelPayloadDto payload.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface SelfTestSubscriptionCancelOrderSchema : OrderSchema {
    val payload: SelfTestSubscriptionCancelPayloadDto
}
