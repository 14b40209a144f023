/*
 * Gson-mapped invoice upload payload; a missing attachments key yields null rather than an empty
 * list.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class InvoiceUploadOrderPayloadDto(
    @SerializedName("partnerId")
    override val partnerId: String?,
    @SerializedName("partnerNr")
    override val partnerNr: String?,
    @SerializedName("attachments")
    override val attachments: List<OrderAttachmentDto>?,
) : InvoiceUploadOrderPayloadSchema
