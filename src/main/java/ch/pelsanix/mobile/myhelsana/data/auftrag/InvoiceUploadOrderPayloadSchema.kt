/*
 * Adds an optional attachment list to the shared partner fields of an order payload.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface InvoiceUploadOrderPayloadSchema : OrderPayloadSchema {
    val attachments: List<OrderAttachmentDto>?
}
