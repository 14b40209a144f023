/*
 * Loads invoices from FakturaRepository and publishes a short overview: the two open invoices due
 * latest, plus the total count of open invoices. Both loadInvoices and refresh pass their stream
 * to subscribeToInvoices, which subscribes on the io scheduler. On success it posts the list, the
 * count and Hidden. On error it clears both values and posts an Error state built by errorHandler.
 * All subscriptions live in one CompositeDisposable that refresh and onCleared clear.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import io.reactivex.schedulers.Schedulers
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.BaseNavigator
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel
import invoice.Invoice
import app.loadingstate.LoadingState
import app.log.AppLog
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class InvoiceOverviewViewModel(private val fakturaRepository: FakturaRepository,
                               private val errorHandler: AppErrorMapper,
                               addFragmentEvent: StackedLiveData<Fragment>) : BaseNavigator(addFragmentEvent) {

    /**
     * Owned here rather than inherited, so onCleared has to clear it, or a load could still post
     * after the view model is gone.
     */
    private val disposables = CompositeDisposable()

    val reloadEvent = SingleEventLiveData<Void>()
    val invoices = MutableLiveData<List<InvoiceModel>>()
    val invoiceCount = MutableLiveData<Int>()
    val loadState = MutableLiveData<LoadingState>()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun requestReload() = reloadEvent.clearValue()

    fun loadInvoices() {
        AppLog.log("Loading fakturas")
        // Loading is posted only while invoices has no value, so reloading over shown data keeps
        // the old list visible.
        showLoadingIfEmpty()
        fakturaRepository.getFakturas().subscribeToInvoices()
    }

    open fun refresh() {
        // refresh clears pending subscriptions first, so an older load cannot post after the
        // reloaded one. loadInvoices does not clear them, so repeated calls stack subscriptions.
        disposables.clear()
        showLoadingIfEmpty()
        fakturaRepository.reloadFakturas().subscribeToInvoices()
    }

    private fun showLoadingIfEmpty() {
        if (invoices.value == null) {
            loadState.postValue(LoadingState.Loading)
        }
    }

    private fun Observable<RxResult<List<Invoice>>>.subscribeToInvoices() {
        disposables.add(
            RxUtils.subscribeResult(
                this.subscribeOn(Schedulers.io()),
                { fakturas ->
                    AppLog.log("Loaded fakturas")
                    fakturas.publishInvoices()
                    loadState.postValue(LoadingState.Hidden)
                },
                { throwable ->
                    AppLog.error(throwable, "Could not load fakturas")
                    // Both values are set to null on failure, which also lets the next load post
                    // Loading again through showLoadingIfEmpty.
                    invoices.postValue(null)
                    invoiceCount.postValue(null)
                    throwable.publishError()
                }
            )
        )
    }

    private fun List<Invoice>.publishInvoices() {
        // Example: five invoices, three of them open with due dates in March, May and January. The
        // list becomes May, March, January, invoices gets the May and March entries, and
        // invoiceCount gets 3.
        val filteredList =
            filter { it.isOpen }
                .sortedByDescending { it.dueDate }
        // postValue delivers on the main thread, so these posts are safe from the io-thread
        // callback. If several posts come before delivery, only the last value is seen.
        invoices.postValue(filteredList
            .take(2)
            .map { InvoiceModel(it, addFragmentEvent, null, null) }
        )
        invoiceCount.postValue(filteredList.size)
    }

    private fun Throwable.publishError() {
        AppLog.error(this, "Could not load partners: $message")
        val appError = errorHandler.toAppError(this)
        loadState.postValue(LoadingState.Error(appError))
    }
}
