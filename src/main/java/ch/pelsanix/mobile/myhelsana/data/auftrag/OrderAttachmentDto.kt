package ch.pelsanix.mobile.myhelsana.data.auftrag

import com.google.gson.annotations.SerializedName as c_2

/**
 * A plain class, not a data class, so equals and hashCode compare identity.
 */
class OrderAttachmentDto(
        @c_2("fileName")
        override val fileName: String,
        @c_2("displayName")
        override val displayName: String?,
        @c_2("mimeType")
        override val mimeType: String?
) : AttachmentSchema
