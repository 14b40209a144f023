/*
 * Extends OrderSchema with a concrete AccidentReportOrderPayloadDto payload, not the payload
 * schema.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface AccidentReportOrderSchema : OrderSchema {
    val payload: AccidentReportOrderPayloadDto
}
