/*
 * Contract for a payload exposing an optional list of OrderAttachmentDto.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface AccidentReportOrderPayloadSchema {
    val attachments: List<OrderAttachmentDto>?
}
