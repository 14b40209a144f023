/*
 * Order contract whose payload is typed by the franchise update payload interface.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface FranchiseUpdateOrderSchema : OrderSchema {
    val payload: FranchiseUpdateOrderPayloadSchema
}
