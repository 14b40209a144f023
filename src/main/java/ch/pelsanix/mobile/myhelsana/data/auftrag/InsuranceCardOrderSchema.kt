/*
 * An order contract whose payload is narrowed to the insurance card payload type.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface InsuranceCardOrderSchema : OrderSchema {
    val payload: InsuranceCardOrderPayloadSchema
}
