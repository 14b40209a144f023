package ch.pelsanix.mobile.myhelsana.domain.model.document

import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderAttachmentDto
import ch.pelsanix.mobile.myhelsana.data.document.DocumentDto
import ch.pelsanix.mobile.myhelsana.data.document.enumeration.DocumentType
import java.util.Date

class Document(val dto: DocumentDto) {
    val businessCaseId: String
        get() = dto.businessCaseId!!
    val createdOn: Date
        get() = dto.date!!
    val title: String
        get() = dto.displayName
    val documentId: String
        get() {
            return dto.documentId!!
        }
    val documentType: DocumentType
        get() {
            return dto.documentType!!
        }
    val fileName: String
        get() {
            return dto.fileName
        }
    val mimeType: String
        get() {
            return dto.mimeType!!
        }
    /**
     * For a conversation's documents, the id of the message they belong to.
     */
    val reference2: String
        get() {
            return dto.reference2!!
        }
    /**
     * Holds the download link, expanded when templated; empty when the DTO has no download link.
     */
    val downloadLink: String
    var isUnread: Boolean
        get() = dto.unread
        set(value) {
            dto.unread = value
        }

    companion object {
        /**
         * The attachment's display name falls back to its file name. No links are set, so
         * downloadLink is empty for such documents.
         */
        fun fromAttachment(attachment: OrderAttachmentDto, businessCaseId: String): Document {
            return Document(
                DocumentDto(
                    fileName = attachment.fileName,
                    reference2 = attachment.displayName ?: attachment.fileName,
                    displayName = attachment.displayName ?: attachment.fileName,
                    mimeType = attachment.mimeType,
                    businessCaseId = businessCaseId,
                    links = null,
                )
            )
        }
    }

    // Document downloader
    private val downloader: DocumentFetcher

    /**
     * downloader gets this object before construction ends; DocumentFetcher reads downloadLink only
     * lazily, after downloadLink is assigned here.
     */
    init {
        val item = dto.links?.download
        val linkString =
            if (item != null && item.templated) {
                // Templated links need their variable filled in before they can be requested.
                item.expand(mapOf("name" to "myPelsanix"))
            } else {
                item?.toString() ?: ""
            }
        downloadLink = linkString

        downloader = DocumentFetcher(this)
    }

    fun observeDownload() = downloader.observeDownload()

    fun download() = observeDownload()
}
