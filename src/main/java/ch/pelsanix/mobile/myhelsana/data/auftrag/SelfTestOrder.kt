/*
 * Gives payload types a nullable one-time order; SelfTestOneTimePayloadDto implements it.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface SelfTestOrder {

    val order: SelfTestOneTimePayloadOrderDto?

}
