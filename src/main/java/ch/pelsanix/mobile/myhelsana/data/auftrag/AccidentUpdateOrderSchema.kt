/*
 * Specialises the general order view with an accident update payload type.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface AccidentUpdateOrderSchema : OrderSchema {
    val payload: AccidentUpdateOrderPayloadSchema
}
