/*
 * Holds one selected benefit and downloads its statement as a PDF. setBenefit posts the benefit,
 * and canDownload follows it. onDownloadClicked builds a Document from the benefit's links and
 * label. That document is fetched on the io scheduler, and the result is delivered on the main
 * thread. state moves to Loading, then either to Hidden with the document emitted once, or to
 * Error with an alert. Each subscription is added to disposables.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.benefit.Benefit
import app.benefit.BenefitLinks
import app.loadingstate.LoadingState
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.document.DocumentDto
import ch.pelsanix.mobile.myhelsana.data.document.elements.DocumentLinks
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.observeOnMainThread
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar

class InvoicesViewModel(
        private val errorHandler: AppErrorMapper
) : DisposableViewModel() {

    val benefit = MutableLiveData<Benefit>()
    val document = SingleEventLiveData<DownloadedDocument>()

    val alert = MutableLiveData<AlertBar.AlertState>()

    val state = MutableLiveData<LoadingState>()
    val loading = Transformations.map(state) { isLoading(it) }

    val downloadEvent = SingleEventLiveData<Void>()

    val canDownload = Transformations.map<Benefit, Boolean>(benefit) { isBenefitInvoice(it) }

    fun requestDownload() {
        // This only emits downloadEvent. The download itself starts from onDownloadClicked.
        downloadEvent.clearValue()
    }

    fun onDownloadClicked() {
        // Does nothing until a benefit has been set.
        benefit.value?.apply { downloadDocument(links, benefitLabel) }
    }

    /**
     * postValue updates benefit on the main thread later, so reading benefit.value right after
     * this call can still return the old benefit.
     */
    fun setBenefit(newBenefit: Benefit) = benefit.postValue(newBenefit)

    private fun isLoading(loadingState: LoadingState) = loadingState is LoadingState.Loading

    // Download is offered when the benefit links its statement.
    private fun isBenefitInvoice(selected: Benefit?): Boolean {
        return selected?.links != null
    }

    private fun downloadDocument(links: BenefitLinks?, fileName: String?) {
        // Without links or a label the call returns silently and state is not changed.
        val v = links?.linksItem ?: return
        if(fileName == null) return
        val l = DocumentLinks(v)
        // The label fills every name field, and the type is fixed to PDF.
        val dto = DocumentDto(null, null, fileName, false, null, fileName, fileName, null, "application/pdf", null, null, l)
        val toDownload = Document(dto)

        // postValue is used here, while the callbacks use setValue because observeOnMainThread
        // delivers them on the main thread.
        state.postValue(LoadingState.Loading)
        disposables.add(
                toDownload.observeDownload()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOnMainThread()
                        .subscribe(::onDocumentDownloaded, ::onDownloadError))
    }

    private fun onDocumentDownloaded(downloaded: DownloadedDocument) {
        state.setValue(LoadingState.Hidden)
        document.setValue(downloaded)
    }

    private fun onDownloadError(throwable: Throwable) {
        AppLog.error(throwable, "Error downloading document")
        handleError(throwable)
    }

    /**
     * The error is mapped once, and its message feeds both the alert and the Error state.
     */
    private fun handleError(throwable: Throwable) = mapError(throwable).let { error ->
        showAlert(error.message)
        state.setValue(LoadingState.Error(error))
    }

    private fun mapError(ex: Throwable) = errorHandler.toAppError(ex)

    private fun showAlert(message: String) {
        alert.setValue(AlertBar.AlertState.Alert(message))
    }

}
