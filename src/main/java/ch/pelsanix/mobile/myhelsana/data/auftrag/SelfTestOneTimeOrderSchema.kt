/*
 * Extends OrderSchema so one-time self-test orders also expose a SelfTestOneTimePayloadDto
 * payload.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface SelfTestOneTimeOrderSchema : OrderSchema {
    val payload: SelfTestOneTimePayloadDto
}
