/*
 * Loads the user's documents from DocumentRepository, wraps each in a DocumentModel, and publishes
 * a filtered and sorted list for the UI through LiveData. Repository results arrive through
 * subscribeDocuments, which stores the models in _documentModels. Every change of data, filter or
 * sort mode then reruns filterAndSortModels, which posts the visible list to documents, and from
 * there, with the sort header in front, to documentItems. viewState moves from Loading to Hidden
 * or Error around each load, and all models share headerText and selectedDocuments as their
 * command streams.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.loadingstate.LoadingState
import app.log.AppLog
import io.reactivex.schedulers.Schedulers
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DocumentList
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate
import filter.FilterGroupListModel
import io.reactivex.Observable

class DocumentsViewModel(
    private val documentsRepository: DocumentRepository,
    private val errorHandler: AppErrorMapper
) : DisposableViewModel() {

    /**
     * Holds the filtered and sorted models; only filterAndSortModels writes it.
     */
    private val documents = MutableLiveData<List<DocumentModel>>()
    val viewState = MutableLiveData<LoadingState>()
    val headerText = SingleEventLiveData<String>()
    val selectedDocuments = SingleEventLiveData<Document>()

    /**
     * Starts at UNREAD, so filterAndSortModels can read it with !! before any mode has been
     * chosen.
     */
    val sortMode = MutableLiveData(SortMode.UNREAD)
    val sortModeController = DocumentSortHolder(sortMode)
    // The sort header is always the first item, followed by the documents
    val documentItems: LiveData<List<Any>> = Transformations.map(documents) { combineWithHeader(it) }
    private  fun combineWithHeader(list: List<DocumentModel>): List<Any> {
        return listOf(sortModeController) + list
    }



    val documentModels: List<DocumentModel>?
        get() = _documentModels

    val hasDocuments = MutableLiveData<Boolean>()
    val hasDocumentModels = MutableLiveData<Boolean>()
    val filterCount = MutableLiveData<Int>()
    val filter: FilterGroupListModel<Document>?
        get() = _filter

    /**
     * Unfiltered models from the last load; null until the first result arrives, and
     * filterAndSortModels treats that like an empty list.
     */
    private var _documentModels: List<DocumentModel>? = null
    private var _filter: FilterGroupListModel<Document>? = null

    /**
     * A null list leaves _documentModels null, so hasDocumentModels then receives null rather than
     * false.
     */
    private fun setDocumentModels(loadedDocuments: List<Document>?) {

        _documentModels = loadedDocuments?.map {
            DocumentModel(
                document = it,
                navigateToDocumentCommand = headerText,
                openAttachmentCommand = null,
                createConversationCommand = selectedDocuments
            )
        }

        filterAndSortModels()
        hasDocumentModels.postValue(_documentModels?.isNotEmpty())
    }

    /**
     * The loading state is only posted while no list has been posted yet, so a reload keeps
     * showing the previous documents.
     */
    private fun ensureLoadingState() {
        if (documents.value == null) {
            viewState.postValue(LoadingState.Loading)
        }
    }

    private fun showLoadError(err: Throwable) {
        AppLog.error(err, "Could not load documents: " + err.message)
        val appError = errorHandler.toAppError(err)
        viewState.postValue(LoadingState.Error(appError))
    }

    /**
     * Keeping the subscription in disposables lets onReady clear it before a reload.
     */
    private fun subscribeDocuments(subscribe: Observable<RxResult<DocumentList>>) {
        val worker = disposables
        worker.add(
            RxUtils.subscribeResult(
                subscribe.subscribeOn(Schedulers.io()),
                { docList ->
                    AppLog.log("Loaded documents")
                    setDocumentModels(docList.documents)
                    viewState.postValue(LoadingState.Hidden)
                }, { error ->
                    showLoadError(
                        error
                    )
                })
        )
    }

    override fun onStart() {
        loadDocuments()
    }

    override fun onReady() {
        AppLog.log("Reloading documents")
        ensureLoadingState()
        // Drops the subscriptions still held, such as a load started in onStart, before
        // subscribing to the reload.
        disposables.clear()
        subscribeDocuments(documentsRepository.reloadDocuments())
    }

    fun loadDocuments() {
        AppLog.log("Loading documents")
        ensureLoadingState()
        subscribeDocuments(documentsRepository.getDocuments())
    }

    /**
     * filterCount receives null when the filter is removed.
     */
    fun setFilter(filter: FilterGroupListModel<Document>?) {
        _filter = filter
        filterCount.postValue(filter?.countChecked())
        filterAndSortModels()
    }

    private fun filterAndSortModels() {

        AppLog.log("updateDocumentModels: size=" + _documentModels?.size)

        // Without a filter the predicate is null and every model passes.
        val predicate: ValuePredicate<Document>? = _filter?.combineFilters()

        val filteredDocuments = _documentModels?.filter {
            if (predicate == null) true
            else predicate.test(it.document)
        } ?: emptyList()

        // hasDocuments reflects the filtered list and hasDocumentModels the unfiltered one. With 5
        // loaded models and a filter matching none, hasDocuments is false while hasDocumentModels
        // stays true. If the filter matches 2, documents gets those 2 sorted models and
        // documentItems gets 3 entries.
        hasDocuments.postValue(!filteredDocuments.isEmpty())
        val mode: SortMode = sortMode.value!!
        val sortedDocuments: List<DocumentModel> = sortModels(filteredDocuments, mode)
        documents.postValue(sortedDocuments)
    }

    private fun sortModels(models: List<DocumentModel>, mode: SortMode): List<DocumentModel> {
        AppLog.log("Sort documents mode $mode")
        val comparator = mode.comparator
        // sortedWith is stable, so documents the comparator ranks equal keep their filtered order.
        return models.sortedWith(ModelComparator(comparator))
    }

    fun setSortMode(mode: SortMode) {
        // setValue, unlike the postValue calls here, must run on the main thread.
        sortMode.value = mode
        filterAndSortModels()
    }

    /**
     * Adapts the Document comparator of a SortMode to DocumentModel by comparing the wrapped
     * documents.
     */
    private class ModelComparator(private val comparator: Comparator<Document>) :
        Comparator<DocumentModel> {

        override fun compare(a: DocumentModel, b: DocumentModel): Int {
            return comparator.compare(a.document, b.document)
        }
    }
}
