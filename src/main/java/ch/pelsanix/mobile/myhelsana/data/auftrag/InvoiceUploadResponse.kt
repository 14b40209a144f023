package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries only a single non-null businessCaseId.
 */
data class InvoiceUploadResponse(
    @c_2("businessCaseId")
    val businessCaseId: String,
)
