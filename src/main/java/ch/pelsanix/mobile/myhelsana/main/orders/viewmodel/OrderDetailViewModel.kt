/*
 * Drives the order detail screen for one business case id. loadOrder or reloadOrder fetches the
 * order list on the IO scheduler, picks the matching order and publishes it as an
 * OrderItemViewModel. Attachments from the four supported order kinds are turned into documents
 * and pushed into that item's documents LiveData. With full access the documents are looked up by
 * file name; without it they are built from the attachment records. Each subscription is added to
 * disposables, and an error in either stage becomes a LoadingState.Error through the error mapper.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.order.AccidentReportOrderWrapper
import app.order.AccidentUpdateOrderWrapper
import app.order.InvoiceUploadOrderWrapper
import app.order.OrderRecord
import app.order.PersonUpdateOrderWrapper
import app.loadingstate.LoadingState
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderAttachmentDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.domain.model.document.DocumentList
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel
import ch.pelsanix.myPelsanix.R
import io.reactivex.Observable

class OrderDetailViewModel(
        private val context: Application,
        private val orderRepository: OrderRepository,
        private val documentRepository: DocumentRepository,
        errorHandler: AppErrorMapper
) : DisposableViewModel() {

    /**
     * Set to Loading only while no order is shown yet. Set to Hidden when there is nothing to
     * fetch or once documents arrive, and to Error from handleError.
     */
    val uiState = MutableLiveData<LoadingState>()
    val selectedOrderItem = MutableLiveData<OrderItemViewModel>()
    val documentEvents = SingleEventLiveData<DownloadedDocument>()
    private val errorHandler = errorHandler
    /**
     * Holds the last published item. The colour getters and updateDocuments read it, so before the
     * first publish the getters fall back to their defaults and document lists are dropped.
     */
    var currentOrderItem: OrderItemViewModel? = null
    private val attachmentList = mutableListOf<DocumentModel>()
    val conversationCommand = SingleEventLiveData<OrderRecord>()
    val fullAccess = FullAccessLiveData()
    /**
     * Starts false. A plain load resets it to false, and updateDocuments recomputes it.
     */
    val canDownload = MutableLiveData(false)

    private fun clearAttachments() {
        attachmentList.clear()
    }

    /**
     * With thenReload true it follows the repository's order stream and later refreshes documents.
     * Otherwise it reads orders through getOrders and first clears canDownload, so a stale value
     * is not shown during loading.
     */
    private fun loadOrders(businessCaseId: String, thenReload: Boolean) {
        val ordersObservable: Observable<RxResult<List<OrderRecord>>> = if (thenReload) {
            orderRepository.observeOrders()
        } else {
            canDownload.postValue(false)
            orderRepository.getOrders()
        }
        val loadTask = ordersObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeResult(
                        {
                            timber.log.Timber.d("Loaded orders")
                            // null unless exactly one order carries the requested business case id
                            val order = it.singleOrNull({ oi ->
                                oi.businessCaseId == businessCaseId
                            })
                            // A null order is ignored here, so a previously published item stays
                            // on screen; loadAttachments then ends the loading state.
                            publishOrder(order)

                            loadAttachments(order, thenReload)
                        },
                        {
                            timber.log.Timber.e(it, "Could not load orders")
                            handleError(it)
                        })
        disposables.add(loadTask)
    }

    private fun loadAttachments(order: OrderRecord?, thenReload: Boolean) {
        // A missing order, or one without attachments, ends loading here, because no document
        // request will follow to set Hidden.
        if (order == null) {
            uiState.setValue(LoadingState.Hidden)
            return
        }
        if (thenReload) {
            clearAttachments()
        }
        // Only these four wrapper kinds carry attachments. Any other order type takes the null
        // branch and is treated as having none.
        val attachments: List<OrderAttachmentDto>? = when (order) {
            is InvoiceUploadOrderWrapper -> order.payload.attachments
            is AccidentUpdateOrderWrapper -> order.payload.attachments
            is PersonUpdateOrderWrapper -> order.payload.attachments
            is AccidentReportOrderWrapper -> order.payload.attachments
            else -> null
        }
        if (attachments.isNullOrEmpty()) {
            uiState.setValue(LoadingState.Hidden)
            return
        }

        // With full access the documents are fetched by the attachments' file names, refreshed on
        // reload and loaded otherwise. Without full access they are created from the attachment
        // records themselves.
        if (fullAccess.isFullAccess) {
            val fileNames = attachments.map { it -> it.fileName }
            if (thenReload) {
                subscribeDocuments(documentRepository.refreshBusinessCaseDocuments(order.businessCaseId, fileNames))
            } else {
                subscribeDocuments(documentRepository.loadBusinessCaseDocuments(order.businessCaseId, fileNames))
            }
        } else {
            subscribeDocuments(documentRepository.createDocumentsFromAttachments(attachments, order.businessCaseId))
        }
    }

    private fun subscribeDocuments(observable: Observable<RxResult<DocumentList>>) {
        val loadTask = observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeResult(
                        { documentList ->
                            updateDocuments(documentList)
                            // Hidden is set only after updateDocuments, so the list is in place
                            // before the loading indicator goes away.
                            uiState.setValue(LoadingState.Hidden)
                        },
                        {
                            timber.log.Timber.e(it, "Could not load documents")
                            handleError(it)
                        }
                )
        disposables.add(loadTask)
    }

    private fun updateDocuments(documentList: DocumentList) {
        val docs = documentList.documents.map({ d -> DocumentModel(d, null, documentEvents, null) })
        // downloading is possible with full access or once any document is cached locally
        canDownload.setValue(fullAccess.isFullAccess || docs.any { it -> it.isDocumentCached(context) })
        // If no item has been published yet, the new list goes nowhere.
        currentOrderItem?.documents?.setValue(docs)
    }

    private fun publishOrder(order: OrderRecord?) {
        order?.let {
            currentOrderItem = OrderItemViewModel(order)
            selectedOrderItem.value = currentOrderItem
        }
    }

    /**
     * Keeps a reload from covering an order that is already on screen with the loading state.
     */
    private fun showLoadingIfNeeded() {
        if (selectedOrderItem.value == null) {
            uiState.value = LoadingState.Loading
        }
    }

    fun clearConversationCommand() {
        conversationCommand.clearValue()
    }

    private fun handleError(t: Throwable) {
        timber.log.Timber.e(t)
        val error = errorHandler.toAppError(t)
        uiState.value = LoadingState.Error(error)
    }

    /**
     * Returns signalRed only when the current order's status is INVOICE_NOT_PROCESSABLE, and 0
     * otherwise, including when no order is loaded.
     */
    fun getInvoiceWarningColor(): Int {
        val orderStatus = currentOrderItem?.order?.status
        if (orderStatus == OrderStatus.INVOICE_NOT_PROCESSABLE) {
            return context.resources.getColor(R.color.signalRed)
        } else {
            return 0
        }
    }

    /**
     * White for unprocessable invoices, which get the red warning colour, and the dark tint in
     * every other case, including when no order is loaded.
     */
    fun getStatusIconColor(): Int {
        val status = currentOrderItem?.order?.status
        if (status == OrderStatus.INVOICE_NOT_PROCESSABLE) {
            return context.resources.getColor(R.color.white)
        }
        return context.resources.getColor(R.color.iconTintDark)
    }

    fun loadOrder(businessCaseId: String) {
        timber.log.Timber.d("Loading order")
        showLoadingIfNeeded()
        loadOrders(businessCaseId, false)
    }

    fun reloadOrder(businessCaseId: String) {
        timber.log.Timber.d("Reloading order")
        showLoadingIfNeeded()
        // Subscriptions made earlier are cleared before subscribing again, so an older order
        // stream does not keep publishing alongside the new one.
        disposables.clear()
        loadOrders(businessCaseId, true)
    }
}
