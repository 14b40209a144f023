/*
 * Loads a single document for a detail screen. It fetches the whole DocumentList from
 * DocumentRepository, keeps it, looks up the requested id and publishes the match as a
 * DocumentModel in selectedDocument. Meanwhile uiState moves to Loading, then Hidden or Error.
 * loadDetails starts two background jobs, marking the document read and observing its invoices;
 * their results are discarded and their errors only logged. All subscriptions are held in
 * disposables, which reloadDocument clears before it loads again.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DocumentList
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.RxViewModel
import invoice.document.InvoiceDocumentLoader
import app.loadingstate.LoadingState
import app.log.AppLog
import io.reactivex.Observable
import app.document.usecase.MarkDocumentReadUseCase

class DocumentViewModel(
    private val documentRepository: DocumentRepository,
    private val fakturaRepository: FakturaRepository,
    private val errorHandler: AppErrorMapper
) : RxViewModel() {

    var documentList: DocumentList? = null

    val uiState = MutableLiveData<LoadingState>()
    val selectedDocument = MutableLiveData<DocumentModel?>()
    val documentEvents = SingleEventLiveData<DownloadedDocument>()
    val reloadEvent = SingleEventLiveData<Void>()

    private fun handleLoadError(e: Throwable) {
        AppLog.error(e, "Could not load documents: ${e.message}")

        val appError = errorHandler.toAppError(e)
        uiState.setValue(LoadingState.Error(appError))
    }

    private fun publishDocument(document: Document?) {
        if (document != null)
            // The model gets documentEvents, so downloads started from it are reported on this
            // view model's event stream.
            selectedDocument.setValue(DocumentModel(document, null, documentEvents, null))
    }

    private fun showLoadingIfEmpty() {
        // Loading is shown only while no document is displayed, so a reload keeps the current
        // document visible.
        if (selectedDocument.value == null)
            uiState.setValue(LoadingState.Loading)
    }

    // Keeps the loaded list and publishes the requested document from it
    private fun loadDocuments(documents: Observable<RxResult<DocumentList>>, documentId: String) {
        // subscribeOn moves the repository call to the IO scheduler.
        disposables.add(documents
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeResult({
                documentList = it
                // If the id is not in the list, selectedDocument keeps its old value, yet uiState
                // still becomes Hidden.
                val document = it.findById(documentId)
                publishDocument(document)
                uiState.setValue(LoadingState.Hidden)
            }, {
                handleLoadError(it)
            })
        )
    }

    fun retry() {
        // retry does no loading itself; it only calls clearValue on reloadEvent.
        reloadEvent.clearValue()
    }

    fun loadDocument(documentId: String) {
        AppLog.info("Loading document")
        showLoadingIfEmpty()
        loadDocuments(documentRepository.getDocuments(), documentId)
    }

    fun loadDetails(documentId: String) {
        disposables.add(
            MarkDocumentReadUseCase(documentRepository, documentId).execute()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ }, { AppLog.error(it, null) })
        )

        disposables.add(InvoiceDocumentLoader(fakturaRepository, documentId)
            .observeInvoices()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { AppLog.error(it, null) })
        )
    }

    fun clearSelection() {
        // Calls openDocument on the current model, if there is one; selectedDocument itself keeps
        // its value.
        selectedDocument.value?.openDocument()
    }

    fun reloadDocument(documentId: String) {
        AppLog.info("Reloading document")
        showLoadingIfEmpty()

        // Disposes pending loads and any loadDetails jobs, so an earlier load cannot publish after
        // the reload. CompositeDisposable.clear leaves the container usable for the new
        // subscription.
        disposables.clear()
        loadDocuments(documentRepository.reloadDocuments(), documentId)
    }

}
