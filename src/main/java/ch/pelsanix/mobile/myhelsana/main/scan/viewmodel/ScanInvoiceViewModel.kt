/*
 * Turns the scanned pages into one A4 PDF and uploads it as an invoice order. sendInvoice creates
 * the document, names it, wraps it as an attachment and runs the upload use case on the IO
 * scheduler, with results delivered on the main thread. The sending, submitEnabled and alert
 * LiveData drive the UI through each phase. On success the pages are cleared and finishedEvents
 * fires. A failed upload only shows an alert and keeps the pages for a retry. submit is the entry
 * point: it first checks the pages against the scan session's threshold.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import app.order2.InvoiceUploadUseCase
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.main.RxViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession2
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.LicenseException
import scan.pages.PageManager
import document.PageSize

class ScanInvoiceViewModel(
   public val pageRepository: PageManager,
   private val errorHandler: AppErrorMapper,
   private val galleroSDK: GalleroSDK,
   private val scanData: ScanSession2,
   private val orderRepository: OrderRepository,
   private val context: Application,
   private val authService: CredentialsStore
) : RxViewModel() {
  public val sending: MutableLiveData<Boolean> = MutableLiveData(false)
  public val alert: MutableLiveData<AlertBar.AlertState> = MutableLiveData()
  /**
   * This starts as the page manager's session name. The UI may edit it before sending.
   */
  public val fileName: MutableLiveData<String?> = MutableLiveData(pageRepository.sessionName)
  public val finishedEvents: SingleEventLiveData<Void> = SingleEventLiveData()
  public val emptyPagesEvents: SingleEventLiveData<Void> = SingleEventLiveData()
  public val submitEnabled: MutableLiveData<Boolean> = MutableLiveData()

  /**
   * A blank name, or one that is just ".pdf", is replaced by a new session name. Any other name
   * has each character outside letters, digits, dot, underscore and space replaced by "_", and
   * ".pdf" is appended if missing. For example, "Bill 03/24" becomes "Bill 03_24.pdf".
   */
  private fun buildPdfFileName(): String {
    val invalidChars = Regex("[^A-Za-z0-9._ ]")
    var baseName = fileName.value ?: ""
    baseName = if (baseName.isBlank() || baseName.equals(".pdf", ignoreCase = true)) {
      pageRepository.createSessionName()
    } else {
      invalidChars.replace(baseName, "_")
    }
    return if (baseName.endsWith(".pdf", ignoreCase = true)) baseName else "$baseName.pdf"
  }

  /**
   * Sending is flagged, submit is disabled and any old alert is hidden before any work starts, so
   * a second tap can't start a second upload.
   */
  public fun sendInvoice() {
    AppLog.info("Sending invoice order...")
    setSending(true)
    setSubmitEnabled(false)
    alert.postValue(AlertBar.AlertState.Hidden)
    val pages = pageRepository.pages
    val scanner = galleroSDK.documentCreator
    try {
      // If document creation throws, the catch below runs. There the pages are cleared as well as
      // an alert being shown.
      val pdf = scanner.createDocument(pages, PageSize.FIXED_A4)
      if (pdf != null) {
        val attachment = AttachmentFile(
                context,
                context.contentResolver,
                Uri.fromFile(pdf)
        )
        attachment.fileName = buildPdfFileName()
        val extraFiles = listOf(attachment)
        // The use case gets the scan session's result for the same pages, together with its
        // threshold.
        val upload = InvoiceUploadUseCase(
          orderRepository,
          extraFiles,
          OrderRepositoryImpl.ScanSource.SCAN_SDK.type,
          scanData.buildResult(pageRepository.pages),
          scanData.threshold
        )
        // Adding the subscription to disposables ties the upload to this view model's disposable
        // set.
        disposables.add(
                upload
                        .upload()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { invoiceUploadResponse ->
                                  run {
                                    // For a basic identity only, the attachment is encrypted to a
                                    // file using the subject and the business case id returned by
                                    // the upload.
                                    val whoami = authService.whoami;
                                    if (whoami != null && whoami.isBasic) {
                                      attachment.encryptToFile(whoami.subject, invoiceUploadResponse.businessCaseId)
                                    }
                                    AppLog.info("uploaded invoice")
                                    // This clears the pages, so they must not be used after a
                                    // successful upload.
                                    resetSubmission()
                                    emitFinished()
                                  }
                                },
                                { error -> handleSendError(error) }
                        )
        )
      } else {
        // No file is made only when the engine's licence refuses PDF creation: report it.
        handleSendError(LicenseException())
      }
    } catch (e: Exception) {
      resetSubmission()
      handleSendError(e)
    }
  }

  private fun emitFinished() {
    finishedEvents.clearValue()
  }

  /**
   * If any page is above the session threshold, the emptyPagesEvents event fires instead of
   * sending. The user then decides how to go on.
   */
  public fun submit() {
    if (pageRepository.pages.any { scanData.isAboveThreshold(pageId = it.pageId) }) {
      emptyPagesEvents.clearValue()
    } else {
      sendInvoice()
    }
  }

  /**
   * This undoes the sending state, so the user can try again while the scanned pages stay in
   * place.
   */
  private fun showAlert(error: AppError) {
    sending.postValue(false)
    setSubmitEnabled(true)
    alert.postValue(AlertBar.AlertState.Alert(error.message))
  }

  private fun handleSendError(error: Throwable) {
    showAlert(errorHandler.toAppError(error))
    AppLog.error(error, "Could not submit message: ${error.message}")
  }

  /**
   * This re-enables submit and also clears all scanned pages through the page manager.
   */
  fun resetSubmission() {
    setSending(false)
    setSubmitEnabled(true)
    clearPages()
  }

  private fun setSubmitEnabled(enabled: Boolean) {
    submitEnabled.postValue(enabled)
  }

  private fun setSending(isSending: Boolean) {
    sending.postValue(isSending)
  }

  private fun clearPages() {
    pageRepository.reset()
  }
}
