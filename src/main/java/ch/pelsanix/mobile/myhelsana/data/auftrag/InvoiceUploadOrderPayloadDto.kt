package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * Attachments can be null as well as empty; handle both.
 */
data class InvoiceUploadOrderPayloadDto(
    @c_2("partnerId")
    override val partnerId: String?,
    @c_2("partnerNr")
    override val partnerNr: String?,
    @c_2("attachments")
    override val attachments: List<OrderAttachmentDto>?,
) : InvoiceUploadOrderPayloadSchema
