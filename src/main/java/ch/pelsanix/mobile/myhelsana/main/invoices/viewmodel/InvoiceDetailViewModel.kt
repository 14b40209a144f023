/*
 * Backs the invoice detail screen: it fetches the invoice list from the faktura repository on the
 * IO scheduler, keeps the list, and wraps the invoice whose number matches the requested id in an
 * InvoiceModel exposed through invoiceModel. uiState moves between Loading, Hidden and Error as
 * the fetch runs. Opening the attachment goes through that model, which posts the downloaded file
 * to documentEvent. Every subscription is added to the shared disposables, so reloadInvoice can
 * drop pending work before starting a new fetch.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import invoice.Invoice
import invoice.document.InvoiceDocumentLoader
import app.log.AppLog
import io.reactivex.Observable as AsyncSource
import io.reactivex.schedulers.Schedulers
import app.loadingstate.LoadingState
import app.document.usecase.MarkDocumentReadUseCase

class InvoiceDetailViewModel constructor(
        private val documentRepository: DocumentRepository,
        private val fakturaRepository: FakturaRepository,
        private val errorHandler: AppErrorMapper) : DisposableViewModel() {
    /**
     * Last fetched list, replaced on each successful load; nothing in this class reads it back.
     */
    private var invoices: List<Invoice>? = null

    val uiState = MutableLiveData<LoadingState>()
    val invoiceModel = MutableLiveData<InvoiceModel>()
    val documentEvent = SingleEventLiveData<DownloadedDocument>()
    val invoiceEvent = SingleEventLiveData<InvoiceModel>()

    /**
     * Re-posts the current model as a one-shot event; posts null if no invoice has been published
     * yet.
     */
    fun emitSelectedInvoice() {
        invoiceEvent.value = invoiceModel.value
    }

    fun loadInvoice(invoiceId: String) {
        AppLog.log("Loading invoice")

        showLoadingIfEmpty()
        fetchInvoices(fakturaRepository.getFakturas(), invoiceId)
    }

    /**
     * Starts two independent background calls whose results are ignored; failures are only logged,
     * so the UI state does not change.
     */
    fun loadDocument(documentId: String) {
        disposables.add(MarkDocumentReadUseCase(documentRepository, documentId)
                .execute()
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { AppLog.error(it, null) }))
        disposables.add(InvoiceDocumentLoader(fakturaRepository, documentId)
            .observeInvoices()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { AppLog.error(it, null) }))
    }

    /**
     * Does nothing until an invoice has been published.
     */
    fun openSelectedDocument() {
        invoiceModel.value?.openDocument()
    }

    fun reloadInvoice(invoiceId: String) {
        AppLog.log("Reloading invoice")

        showLoadingIfEmpty()
        // Disposes every pending subscription, including loads and loadDocument calls, so an older
        // fetch cannot publish after the reload starts.
        disposables.clear()
        fetchInvoices(fakturaRepository.reloadFakturas(), invoiceId)
    }

    fun setInvoices(invoices: List<Invoice>) {
        this.invoices = invoices
    }

    // region Helpers


    private fun fetchInvoices(observable: AsyncSource<RxResult<List<Invoice>>>, invoiceId: String) {
        disposables.add(subscribeResult(
                observable.subscribeOn(Schedulers.io()),
                { invoices ->
                    setInvoices(invoices)
                    // Picks the first invoice whose number equals the id; with no match the result
                    // is null, the previous model stays, and the state still becomes Hidden.
                    val act = invoices.find { invoice -> invoice.invoiceNumber == invoiceId }

                    publishInvoice(act)

                    uiState.value = LoadingState.Hidden
                },
                { error ->
                    postLoadError(error)
                }
        ))
    }

    private fun postLoadError(ex: Throwable) {
        AppLog.warning(ex, "Could not load documents: ${ex.message}")

        val error = errorHandler.toAppError(ex)
        uiState.value = LoadingState.Error(error)
    }

    private fun showLoadingIfEmpty() {
        // The spinner appears only while nothing is shown, so a reload over a displayed invoice
        // keeps it visible.
        if (invoiceModel.value == null) {
            uiState.value = LoadingState.Loading
        }
    }

    private fun publishInvoice(model: Invoice?) {
        if (model != null) {
            invoiceModel.value = InvoiceModel(
                    faktura = model,
                    addFragmentEvent = null,
                    openAttachmentCommand = documentEvent,
                    createConversationCommand = null
            )
        }
    }

    // endregion
}
