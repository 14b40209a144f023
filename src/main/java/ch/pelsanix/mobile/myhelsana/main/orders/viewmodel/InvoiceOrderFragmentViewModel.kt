/*
 * Backs the invoice-upload screen. A URI becomes a single AttachmentItem, is checked against a
 * size limit, and its first PDF page is rendered into previewBitmap. sendInvoiceOrder wraps that
 * attachment in an InvoiceUploadUseCase, runs the upload on the io scheduler and handles the
 * result on the main thread, then reloads orders on success. UI state lives in LiveData fields
 * that the methods set together, so loading, submitEnabled, sendEnabled and alerts change as a
 * group. Upload and reload subscriptions go into the inherited disposables, and attachment,
 * preview and upload errors all go through handleSubmitError.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import android.app.Application
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.attachment.AttachmentItem
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadResponse
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.AppVersion
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.PasswordProtectedPDFException
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.PdfEncryptionChecker
import ch.pelsanix.mobile.myhelsana.util.PdfRenderHelper
import ch.pelsanix.mobile.myhelsana.util.runOnUiThreadWithLifecycle
import app.order2.InvoiceUploadUseCase
import java.io.FileNotFoundException
import app.loadingstate.LoadingState
import app.log.AppLog
import session.IncomingShareIntentRepository

class InvoiceOrderFragmentViewModel(
    private val orderRepository: OrderRepository,
    private val errorHandler: AppErrorMapper,
    private val context: Application,
    private val incomingShareIntentRepository: IncomingShareIntentRepository,
    private val authService: CredentialsStore) :
    DisposableViewModel() {

    val loading = MutableLiveData(false)
    val alerts = MutableLiveData<AlertBar.AlertState>()
    val attachment = MutableLiveData<AttachmentItem>()
    val previewBitmap = MutableLiveData<Bitmap>()
    val submitSuccess: SingleEventLiveData<Void> = SingleEventLiveData()
    private val uploadState = MutableLiveData<LoadingState>()
    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val sendEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val noSharedFileEvent: SingleEventLiveData<Void> = SingleEventLiveData()


    /**
     * Shared error path for both uploads and attachment problems. showUploadError clears loading
     * and re-enables send, then submit is turned off and stays off until enableSubmit or
     * setUploading(false) runs again.
     */
    private fun handleSubmitError(throwable: Throwable) {
        showUploadError(errorHandler.toAppError(throwable))
        submitEnabled.value = false

        AppLog.error(throwable, "Could not submit message: ${throwable.message}")
    }

    private fun enableSubmit() {
        clearAlert()
        submitEnabled.value = true
    }

    private fun showAlert(message: String) {
        alerts.value = AlertBar.AlertState.Alert(message)
    }

    private fun showMessage(message: String) {
        showAlert(message)
    }

    private fun clearAlert() {
        alerts.value = AlertBar.AlertState.Hidden
    }

    private fun setSendEnabled(enabled: Boolean) {
        sendEnabled.value = enabled
    }

    /**
     * Keeps loading and submitEnabled as opposites: true shows loading and blocks submit, false
     * hides it and allows submit again.
     */
    private fun setUploading(uploading: Boolean) {
        uploadState.value = if (uploading) {
            LoadingState.Loading
        } else {
            LoadingState.Hidden
        }

        loading.value = uploading
        submitEnabled.value = !uploading
    }

    /**
     * Leaves uploadState in Error with the mapped AppError and shows its message in the alert bar.
     * Setting submitEnabled is left to the caller.
     */
    private fun showUploadError(error: AppError) {
        loading.value = false
        uploadState.value = LoadingState.Error(error)

        setSendEnabled(true)
        alerts.value = AlertBar.AlertState.Alert(error.message)
    }

    private fun fireSubmitSuccess() {
        submitSuccess.clearValue()
    }

    /**
     * Checks the share-intent repository rather than attachment.value, so with a shared file but
     * no attachment the use case receives an empty list. Without a shared file nothing is uploaded
     * and only noSharedFileEvent is touched.
     */
    fun sendInvoiceOrder() {
        if (hasSharedFile()) {
            AppLog.info("Sending invoice order...")

            setUploading(true)
            setSendEnabled(false)
            sendInvoice()
        } else {
            noSharedFileEvent.clearValue()
        }
    }

    private fun sendInvoice() {
        // The scan source is LOCAL in every case, however the attachment was added.
        val invoiceRequest: InvoiceUploadUseCase =
            InvoiceUploadUseCase(
                orderRepository,
                currentAttachments(),
                OrderRepositoryImpl.ScanSource.LOCAL.type
            )

        uploadInvoice(invoiceRequest)
    }

    private fun hasSharedFile(): Boolean = incomingShareIntentRepository.hasSharedFile()

    private fun uploadInvoice(useCase: InvoiceUploadUseCase) {
        val uploadedAttachments = currentAttachments()
        disposables.add(
            useCase
                .upload()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { result: InvoiceUploadResponse ->
                        AppLog.info("Invoice for ${result.businessCaseId} successfully uploaded!")

                        // Only basic users get the first attachment encrypted to a file, keyed by
                        // their subject and the returned businessCaseId. The attachment is the one
                        // taken when the upload started.
                        authService.whoami?.let { whoami ->
                            if (whoami.isBasic) {
                                uploadedAttachments.firstOrNull()?.encryptToFile(whoami.subject, result.businessCaseId)
                            }
                        }

                        // setUploading(false) re-enables submit and hides loading before the
                        // success event is fired. The order list is then refreshed in the
                        // background.
                        setUploading(false)
                        setSendEnabled(true)
                        fireSubmitSuccess()
                        reloadOrders()
                    },
                    { throwable ->
                        handleSubmitError(throwable)
                    }
                )
        )
    }

    private fun reloadOrders() {
        // The emitted orders are ignored and there is no observeOn. Failures are only logged and
        // never reach the alert bar.
        disposables.add(
            orderRepository
                .observeOrders()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    {
                    },
                    { error ->
                        AppLog.error(error, "Could not reload orders")
                    }
                )
        )
    }

    /**
     * Yields at most one file, because the screen holds a single attachment, and an empty list
     * when nothing has been added.
     */
    private fun currentAttachments(): List<AttachmentFile> {
        val item = attachment.value ?: return emptyList()
        return listOf(item.getAttachment())
    }

    /**
     * Add an attachment by URI.
     *
     * @param fileURI the URI of the attachment.
     */
    fun addAttachment(fileURI: Uri) = runOnUiThreadWithLifecycle(this) {
        // A FileNotFoundException from opening the URI is shown through handleSubmitError, which
        // also disables submit.
        try {
            val attachmentItem = createAttachmentItem(fileURI)
            val notValid = validateAttachmentSize(attachmentItem)

            // The item is published even when it is too large. Only the preview is skipped for an
            // invalid file.
            attachment.value = attachmentItem
            if (notValid) return@runOnUiThreadWithLifecycle

            // A null result means either that renderPreview has already reported an error or that
            // the PDF has no pages.
            val bitmap = renderPreview(attachmentItem.getAttachment()) ?: return@runOnUiThreadWithLifecycle
            previewBitmap.value = bitmap
        } catch (e: FileNotFoundException) {
            handleSubmitError(e)
        }
    }

    private fun renderPreview(attachment: AttachmentFile): Bitmap? {
        // A missing descriptor is reported as a NullPointerException passed through the error
        // mapper.
        val descriptor = attachment.getFileDescriptor() ?: run {
            handleSubmitError(NullPointerException())
            return null
        }

        return try {
            descriptor.use {
                // Encryption is checked before a PdfRenderer is opened, so password-protected
                // files get their own error instead of a generic failure.
                if (PdfEncryptionChecker.isEncryptedPdf(it.fileDescriptor)) {
                    handleSubmitError(
                        PasswordProtectedPDFException()
                    )
                    null
                } else {
                    val pdfRenderer = PdfRenderHelper.createPdfRenderer(it)

                    // use closes the renderer, and the page before it, as PdfRenderer requires.
                    pdfRenderer.use {
                        // A document with no pages yields no preview and raises no error.
                        if (pdfRenderer.pageCount == 0) {
                            null
                        } else {
                            val pdfFirstPage = pdfRenderer.openPage(0)
                            pdfFirstPage.use {
                                // The bitmap matches the page size in points at 4 bytes per pixel.
                                // An A4 page of 595 x 842 points needs about 2 MB.
                                val bitmap = PdfRenderHelper.createBitmap2(
                                    pdfFirstPage.width,
                                    pdfFirstPage.height,
                                    Bitmap.Config.ARGB_8888
                                )

                                pdfFirstPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                                bitmap
                            }
                        }
                    }
                }
            }
        } catch (pdfException: SecurityException) {
            // A SecurityException from the renderer is also treated as a protected PDF, and the
            // original exception is kept as the cause.
            AppLog.warn("Error creating page preview", pdfException)
            handleSubmitError(PasswordProtectedPDFException(cause = pdfException))
            null
        } catch (e: Exception) {
            // Any other exception, IO errors included, goes through the generic mapper.
            handleSubmitError(e)
            null
        }
    }

    private fun createAttachmentItem(imageUri: Uri): AttachmentItem {
        val contentResolver: ContentResolver = context.contentResolver

        val attachmentFile = AttachmentFile(context, contentResolver, imageUri)

        return AttachmentItem(context, attachmentFile, null)
    }

    /**
     * Returns true when the file is not valid. The limit is 10,000,000 bytes: 10,000,001 fails and
     * disables submit, while exactly 10,000,000 passes and clears the alert through enableSubmit.
     */
    private fun validateAttachmentSize(item: AttachmentItem): Boolean {
        val errors = mutableListOf<String>()
        var attachmentNotValid = false

        if (item.getAttachment().fileSize > 10000000L) {
            errors.add(
                TextFormatter.attachmentErrorMessage(
                    context,
                    AppVersion.AttachmentError.MAX_ATTACHMENT_SIZE_EXCEEDED
                )
            )

            submitEnabled.value = false
            attachmentNotValid = true
        }

        if (errors.isEmpty()) {
            enableSubmit()
        } else {
            // If there were several messages, they would show as one alert, one per line.
            showMessage(errors.joinToString("\n"))
        }

        return attachmentNotValid
    }
}
