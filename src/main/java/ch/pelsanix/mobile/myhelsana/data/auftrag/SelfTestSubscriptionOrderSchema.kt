/*
 * Order contract that adds a self-test subscription payload to the OrderSchema fields.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface SelfTestSubscriptionOrderSchema : OrderSchema {
    val payload: SelfTestSubscriptionPayloadDto
}
