/*
 * Gson model of one document entry; apart from fileName and displayName, every field is nullable
 * and defaults to null or false.
 */
package ch.pelsanix.mobile.myhelsana.data.document

import annotations.FieldMarker
import ch.pelsanix.mobile.myhelsana.data.document.elements.DocumentLinks
import ch.pelsanix.mobile.myhelsana.data.document.enumeration.CommunicationChannel
import ch.pelsanix.mobile.myhelsana.data.document.enumeration.DocumentType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class DocumentDto(
    @SerializedName("date")
    val date: Date? = null,
    @SerializedName("communicationChannel")
    val communicationChannel: CommunicationChannel? = null,
    @SerializedName("fileName")
    @field:FieldMarker
    val fileName: String,
    @SerializedName("unread")
    var unread: Boolean = false,
    @SerializedName("documentType")
    val documentType: DocumentType? = null,
    @SerializedName("displayName")
    @field:FieldMarker
    val displayName: String,
    @SerializedName("documentId")
    val documentId: String? = null,
    @SerializedName("reference1")
    val reference1: String? = null,
    @SerializedName("mimeType")
    val mimeType: String? = null,
    @SerializedName("reference2")
    val reference2: String? = null,
    @SerializedName("businessCaseId")
    val businessCaseId: String? = null,
    @SerializedName("_links")
    val links: DocumentLinks? = null
)
