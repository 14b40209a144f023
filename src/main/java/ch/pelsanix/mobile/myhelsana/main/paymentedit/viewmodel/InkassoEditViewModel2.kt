/*
 * Backs the screen for editing a debit-collection setup. It exposes loading, alert, bank-type and
 * downloaded-document LiveData and fills them from the shared InkassoEditChangeModel.
 * downloadDocument turns the model's debit authorization into a Document and downloads it off the
 * main thread. It then either posts the file as a one-time event or shows a mapped error alert.
 * loadBankType copies the bank type from the model's account.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import io.reactivex.schedulers.Schedulers
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.document.DocumentDto
import ch.pelsanix.mobile.myhelsana.data.document.elements.DocumentLinks
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.InAppReview
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar

class InkassoEditViewModel2(
    private val inkassoEditChangeModel: InkassoEditChangeModel,
    private val errorHandler: AppErrorMapper,
    private val inAppReviewHelper: InAppReview
) : DisposableViewModel() {
    private val loading = MutableLiveData<Boolean>(false)
    private val alert = MutableLiveData<AlertBar.AlertState>()
    private val bankType = MutableLiveData<BankType>()
    private val documentResult = SingleEventLiveData<DownloadedDocument>()

    /**
     * Shows the mapped message first, which also clears the loading flag, and then logs the
     * original throwable.
     */
    private fun handleError(error: Throwable) {
        val appError = errorHandler.toAppError(error)
        showError(appError.message)
        AppLog.error(error, null)
    }

    private fun onDownloadSuccess(downloadedDocument: DownloadedDocument) {
        loading.value = false
        documentResult.value = downloadedDocument
    }

    private fun onDownloadFailure(error: Throwable) {
        handleError(error)
    }

    private fun showError(message: String) {
        loading.value = false
        alert.value = AlertBar.AlertState.Alert(message)
    }

    fun requestInAppReview() {
        inAppReviewHelper.incrementActionCount()
    }

    fun getAlert() = alert
    fun getBankType() = bankType

    fun getLoading() = loading

    fun getDocumentResult() = documentResult

    fun downloadDocument() {
        // Does nothing when the model has no debit authorization. The id serves as document id,
        // business case id and file name base, so an id of A1 gives A1.pdf.
        val authorization = inkassoEditChangeModel.debitAuthorization ?: return
        val document = Document(
            DocumentDto(
                fileName = authorization.id + ".pdf",
                displayName = authorization.id + ".pdf",
                unread = false,
                mimeType = authorization.mimeType,
                links = DocumentLinks(
                    download = authorization.links.self
                ),
                documentId = authorization.id,
                businessCaseId = authorization.id
            )
        )
        // Set before subscribing; onDownloadSuccess and the error path through showError both set
        // it back to false.
        loading.value = true
        val downloadDocument = document.observeDownload()
            .subscribeOn(Schedulers.io())
        // The callbacks assign LiveData values, so the result is routed through
        // RxUtils.observeOnMainThread, and the subscription is kept in disposables.
        disposables.add(
            RxUtils.observeOnMainThread(downloadDocument)
                .subscribe(
                    this::onDownloadSuccess,
                    this::onDownloadFailure
                )
        )
    }

    fun loadBankType() {
        // A missing link anywhere in the account, zahler or bankDetails chain leaves the bank type
        // null.
        bankType.value = inkassoEditChangeModel.account?.zahler?.bankDetails?.bankType
    }
}
