/*
 * Binds the common order fields to an address-update payload.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface AddressUpdateOrderSchema : OrderSchema {
    val payload: AddressUpdateOrderPayloadSchema
}
