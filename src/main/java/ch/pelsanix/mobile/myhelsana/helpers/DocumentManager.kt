/*
 * Stores downloaded document bodies on disk and opens them in an external viewer. saveDocumentBody
 * streams a response into a ".tmp" sibling of the per-document path from getDocumentFile, then
 * renames it into place. The returned File then goes to openFile, either directly or through
 * openDocument/openDownloadedDocument. When no viewer app is installed, the user sees a toast and
 * the failure goes to analytics and the crash reporter instead of being thrown.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DocumentManager(
    private val context: Context,
) : KoinComponent {

    private val errorHandler: AnalyticsTracker by inject()

    @Throws(IOException::class)
    private fun getDocumentFile(document: Document): File {
        // Without an id there is no directory name, so saving fails with IOException before
        // anything is written.
        val documentId = document.documentId ?: throw IOException("Document id was found null")

        // Each document gets its own directory named by documentId, and the file inside it is
        // named by fileName.
        var documentFile = File(AppSupport.getDocumentsDir(context), documentId)
        if (!documentFile.exists()) {
            documentFile.mkdirs()
        }

        documentFile = File(documentFile, document.fileName)
        return documentFile
    }

    fun openDocument(document: Document, documentFile: File) {
        openFile(documentFile, document.mimeType)
    }

    fun openDownloadedDocument(downloadedDocument: DownloadedDocument) {
        openDocument(downloadedDocument.document, downloadedDocument.file)
    }

    fun openFile(file: File, mimeType: String?) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider authority.
        val contentUri = FileProvider.getUriForFile(context, "ch.pelsanix.myPelsanix.documentprovider", file)

        // Open the file with an application that handles its type
        val viewIntent = Intent()
        viewIntent.action = Intent.ACTION_VIEW
        // The read grant lets the viewer open the content URI, and NEW_TASK is needed when context
        // is not an Activity.
        viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        viewIntent.setDataAndType(contentUri, mimeType)
        try {
            context.startActivity(viewIntent)
        } catch (e: ActivityNotFoundException) {
            val message = context.getString(R.string.general_error_noAppInstalledForFileType)
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
            errorHandler.trackEvent(AnalyticsTracker.AnalyticsEvent.NO_PDF_APP_AVAILABLE)
            CrashReporter.recordException(e)
        }
    }

    @Throws(IOException::class)
    fun saveDocumentBody(document: Document, body: ResponseBody): File {
        val documentFile = getDocumentFile(document)
        // An interrupted copy leaves only the .tmp file, and the final path is replaced only after
        // the copy finishes.
        val tmpFile = File(documentFile.path + ".tmp")
        try {
            body.byteStream().use { inputStream ->
                FileOutputStream(tmpFile).use { outputStream -> inputStream.copyTo(outputStream) }
            }
            if (documentFile.exists()) {
                documentFile.delete()
            }
            if (!tmpFile.renameTo(documentFile)) {
                throw IOException("Could not rename file")
            }
            return documentFile
        } catch (e: Exception) {
            try {
                tmpFile.delete()
            } catch (ignored: Exception) {
                // best-effort cleanup of the temporary file
            }
            throw e
        }
    }
}
