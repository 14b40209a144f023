/*
 * Gson-mapped reply to an invoice upload, holding only the resulting businessCaseId.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

data class InvoiceUploadResponse(
    @SerializedName("businessCaseId")
    val businessCaseId: String,
)
