/*
 * Pairs a Document with the local File its download was saved to.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.document

import java.io.File

data class DownloadedDocument(val document: Document, val file: File)
