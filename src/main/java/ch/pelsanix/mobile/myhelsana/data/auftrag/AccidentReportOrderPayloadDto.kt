package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * A null attachments value is distinct from an empty list.
 */
data class AccidentReportOrderPayloadDto(
    @c_2("attachments")
    override val attachments: List<OrderAttachmentDto>?
) : AccidentReportOrderPayloadSchema
