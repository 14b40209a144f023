/*
 * Read-only description of an attached file: stored name, MIME type and display label.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface AttachmentSchema {
    val fileName: String?
    val mimeType: String?
    val displayName: String?
}
