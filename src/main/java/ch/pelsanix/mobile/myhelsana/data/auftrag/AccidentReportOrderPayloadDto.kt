/*
 * Payload of an accident report order, where attachments stays null when the JSON omits it.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class AccidentReportOrderPayloadDto(
    @SerializedName("attachments")
    override val attachments: List<OrderAttachmentDto>?
) : AccidentReportOrderPayloadSchema
