package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auth.AccessData
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.observeOnMainThread
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.shared.ResultListener
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.mobile.myhelsana.util.runInBackground
import ch.pelsanix.mobile.myhelsana.util.sha256
import app.log.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Model of a single document.
 */
class DocumentModel(val document: Document,
                    private val navigateToDocumentCommand: SingleEventLiveData<String>?,
                    private val openAttachmentCommand: SingleEventLiveData<DownloadedDocument>?,
                    private val createConversationCommand: SingleEventLiveData<Document>?) : KoinComponent, ResultListener {

    val documentService: DeviceService by inject()
    val errorMapper: AppErrorMapper by inject()

    val loadingState = MutableLiveData<Boolean>()

    private val accessData = AccessData()

    override fun onResult(result: Boolean, requestCode: Int) {
        // Starts a conversation about this document, whatever the result is.
        createConversationCommand?.setValue(document)
    }

    /**
     * True with full access, or when an encrypted copy of this document is cached for the current
     * subject. Without full access, opening works only from that copy.
     */
    fun isDocumentAvailable(context: Context) = accessData.hasFullAccess || isDocumentCached(context)

    fun isDocumentCached(context: Context): Boolean {
        // False when either the business case id or the subject is null. The cached file is named
        // by the business case id inside the subject's scan dir.
        return document.businessCaseId?.let { id ->
            accessData.subject?.let { subject ->
                File(AppSupport.getUserScanDir(context, subject), id).exists()
            }
        } ?: false
    }

    fun navigateToDocument() {
        navigateToDocumentCommand?.setValue(document.documentId)
    }

    @SuppressLint("CheckResult")
    fun openDocument(context: Context? = null) {

        if (accessData.hasFullAccess) {
            loadingState.setValue(true)

            val disposableBag = CompositeDisposable()

            disposableBag.add(document.observeDownload()
                    .subscribeOn(Schedulers.io())
                    .observeOnMainThread()
                    .subscribe({ downloadedDocument ->
                        loadingState.setValue(false)
                        openAttachmentCommand?.setValue(downloadedDocument)
                        disposableBag.clear()
                    }, { throwable ->
                        loadingState.setValue(false)
                        // Download errors are shown to the user as the mapped message, and also
                        // logged.
                        documentService.toastInfo(errorMapper.toAppError(throwable).message)
                        AppLog.composite.debugWithThrowable(throwable, "Could not download document")

                        disposableBag.clear()
                    }))
        } else {

            // Without full access, the locally stored encrypted copy is decrypted.
            val userId = accessData.subject
            // With no subject or context there is no path to read from. The call returns silently
            // and leaves the loading state untouched.
            if (userId == null || context == null) {
                return
            }
            // The business case id names the encrypted file. It is also passed in UTF-8 as the
            // second input to decrypt.
            val businessCaseId = document.businessCaseId ?: return

            val userScanDir = AppSupport.getUserScanDir(context, userId)
            val encryptedDocument = File(userScanDir, businessCaseId)
            AppLog.log("Try reading document from disk $encryptedDocument exists ${encryptedDocument.exists()}")

            // If no cached copy exists, nothing happens and no loading state is emitted.
            if (encryptedDocument.exists()) {
                runInBackground {
                    loadingState.postValue(true)
                    try {
                        val documentsDir = AppSupport.getDocumentsDir(context)
                        // Creates the directory if it is absent, so writeBytes does not fail on a
                        // missing parent.
                        documentsDir.mkdirs()
                        // The output file is named by file name, so each decryption overwrites the
                        // previous file of the same name.
                        val decodedFile = File(documentsDir, document.fileName)

                        // The key depends on both subject and business case id, so one cached copy
                        // needs both to decrypt.
                        val key = userId.sha256(businessCaseId)
                        val cypher = com.google.crypto.tink.subtle.AesGcmJce(key)
                        val encrypted = encryptedDocument.readBytes()
                        val decryptedData = cypher.decrypt(encrypted, businessCaseId.toByteArray(Charsets.UTF_8))

                        decodedFile.writeBytes(decryptedData)
                        openAttachmentCommand?.postValue(DownloadedDocument(document, decodedFile))
                    } catch (e: Exception) {
                        // Decryption failures are only logged, with no toast, unlike the download
                        // path.
                        AppLog.composite.debugWithThrowable(e, "Could not decrypt ${document.fileName}")
                    }
                    // This line is outside the try, so loading ends after both success and
                    // failure.
                    loadingState.postValue(false)
                }
            }
        }
    }
}
