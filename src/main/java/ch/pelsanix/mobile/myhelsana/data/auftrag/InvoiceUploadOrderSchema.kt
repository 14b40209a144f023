/*
 * An order contract whose payload is narrowed to the invoice upload payload type.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface InvoiceUploadOrderSchema : OrderSchema {
    val payload: InvoiceUploadOrderPayloadSchema
}
