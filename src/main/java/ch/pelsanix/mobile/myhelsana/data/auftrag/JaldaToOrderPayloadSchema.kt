/*
 * Extends OrderPayloadSchema with optional vorname, name and PendenzSchema fields.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface JaldaToOrderPayloadSchema : OrderPayloadSchema {

    val vorname: String?

    val name: String?

    val pendenz: PendenzSchema?

}
