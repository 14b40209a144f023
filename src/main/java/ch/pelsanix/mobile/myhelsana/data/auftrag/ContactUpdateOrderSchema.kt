/*
 * Extends OrderSchema with a nullable ContactUpdateOrderPayloadSchema payload.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

/**
 * Orders with businessCaseIds.
 */
interface ContactUpdateOrderSchema : OrderSchema {
    val payload: ContactUpdateOrderPayloadSchema?
}
