/*
 * Gson-mapped attachment reference where only fileName is required. As a plain class, it has no
 * generated equals, hashCode or copy.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName

class OrderAttachmentDto(
        @SerializedName("fileName")
        override val fileName: String,
        @SerializedName("displayName")
        override val displayName: String?,
        @SerializedName("mimeType")
        override val mimeType: String?
) : AttachmentSchema
