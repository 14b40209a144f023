/*
 * Loads order records from the repository on an IO thread, drops those of unknown type, wraps each
 * in an item view model, then filters and sorts them into LiveData the screen observes. onStart
 * and loadOrders subscribe to getOrders, while reload first clears the current subscriptions and
 * then subscribes to observeOrders. The unfiltered item list is kept in orderModels, so changing
 * the filter or sort mode reruns updateOrderModels without going back to the repository.
 * combinedOrders puts the sort header object in front of each sorted list, and loadState moves
 * between Loading, Hidden and Error.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import app.order.OrderRecord
import filter.FilterGroupListModel
import app.loadingstate.LoadingState

class OrdersViewModel(private val orderRepository: OrderRepository,
                      private val errorHandler: AppErrorMapper) : DisposableViewModel() {
    private val loadState = MutableLiveData<LoadingState>()
    private val orders = MutableLiveData<List<OrderItemViewModel>>()
    /**
     * Recomputed on each orders emission; the first element is always sortModeSource, so an empty
     * order list still gives a one-item list holding only the header.
     */
    private val combinedOrders: LiveData<List<Any>> = Transformations.map(orders) { combineWithHeader(it) }
    /**
     * This and selectedOrder are handed to every OrderItemViewModel in applyModel, so item models
     * can post header text and the tapped order here.
     */
    private val headerModel = SingleEventLiveData<String>()
    private val selectedOrder = SingleEventLiveData<OrderRecord>()
    private val sortMode = MutableLiveData(SORT_MODE_DEFAULT)
    private val sortModeSource = OrderSortViewModel(sortMode)
    private val orderCount = MutableLiveData<Int?>()
    private val hasNoOrders = MutableLiveData<Boolean>()
    private val hasOrders = MutableLiveData(false)
    /**
     * Unfiltered, unsorted item models from the last successful load; while null,
     * updateOrderModels posts an empty list and hasNoOrders becomes true.
     */
    private var orderModels: List<OrderItemViewModel>? = null
    private var selectedFilter: FilterGroupListModel<OrderRecord>? = null
    override fun onStart() {
        loadOrders()
    }

    fun reload() {
        timber.log.Timber.d("Reloading orders")
        showLoadingIfNeeded()
        // Cancel the running subscriptions before subscribing again
        disposables.clear()
        subscribeOrders(orderRepository.observeOrders())
    }

    fun getOrderCount() = orderCount
    fun getSelectedOrder() = selectedOrder
    fun getHasOrders() = hasOrders
    fun getSelectedFilter() = selectedFilter
    fun getOrderModels() = orderModels
    fun getHasNoOrders() = hasNoOrders
    fun getSortModeSource() = sortModeSource
    fun getHeaderModel() = headerModel
    fun getCombinedOrders(): LiveData<List<Any>> = combinedOrders
    fun getSortMode() = sortMode
    fun getLoadState() = loadState
    fun loadOrders() {
        timber.log.Timber.d("Loading orders")
        showLoadingIfNeeded()
        subscribeOrders(orderRepository.getOrders())
    }

    fun setSelectedFilter(value: FilterGroupListModel<OrderRecord>?) {
        selectedFilter = value
        // Number of checked filter entries, or null when the filter is cleared.
        orderCount.postValue(value?.countChecked())
        updateOrderModels()
    }

    fun setSortMode(sortMode: SortMode) {
        this.sortMode.value = sortMode
        updateOrderModels()
    }

    private fun subscribeOrders(observable: io.reactivex.Observable<RxResult<List<OrderRecord>>>) {
        // Each subscription is added to disposables, which is how reload's clear() stops it before
        // resubscribing.
        disposables.add(
            // Orders are loaded on the IO scheduler
            RxUtils.subscribeResult(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                { modelData: List<OrderRecord> ->
                    timber.log.Timber.d("Loaded orders")
                    applyModel(modelData)
                    // Loading is hidden only after the models are applied, so the list and the
                    // spinner change together.
                    loadState.postValue(LoadingState.Hidden)
                },
                { throwable: Throwable -> handleLoadError(throwable) })
        )
    }

    private fun applyModel(modelData: List<OrderRecord>) {
        // Records of type UNKNOWN are dropped before wrapping; five records with one UNKNOWN give
        // four item models.
        orderModels = modelData
            .filter { it.type != OrderType.UNKNOWN }
            .map { OrderItemViewModel(it, headerModel, selectedOrder) }
        updateOrderModels()
        // Counts loaded orders before filtering, whereas hasNoOrders counts the filtered list, so
        // both can be true when a filter hides every order.
        hasOrders.postValue(orderModels?.isNotEmpty())
    }

    private fun updateOrderModels() {
        timber.log.Timber.d("updateOrderModels: size=${orderModels?.size}")
        val filter = this.selectedFilter?.combineFilters()
        // Never null here: sortMode starts at SORT_MODE_DEFAULT and setSortMode only assigns a
        // non-null SortMode.
        val sortMode = this.sortMode.value!!
        val data = orderModels
            ?.filter { filter == null || filter.test(it.order) }
            ?: emptyList()
        hasNoOrders.postValue(data.isEmpty())
        orders.postValue(sortModels(data, sortMode))
    }

    private fun sortModels(data: List<OrderItemViewModel>, sortMode: SortMode): List<OrderItemViewModel> {
        val comparator = sortMode.comparator
        // The record comparator is wrapped so it can sort item view models by their underlying
        // order.
        return data.sortedWith(ModelComparator(comparator))
    }

    private fun handleLoadError(throwable: Throwable) {
        timber.log.Timber.e(throwable, "Could not load orders: ${throwable.message}")
        val errorModel: AppError = errorHandler.toAppError(throwable)
        loadState.postValue(LoadingState.Error(errorModel))
    }

    private fun combineWithHeader(list: List<OrderItemViewModel>): List<Any> {
        return listOf<Any>(sortModeSource) + list
    }

    private fun showLoadingIfNeeded() {
        // The loading state is posted only before any list has been delivered; later reloads leave
        // the current list on screen.
        if (orders.value == null) {
            loadState.postValue(LoadingState.Loading)
        }
    }

    companion object {
        private val SORT_MODE_DEFAULT = SortMode.NEWEST
    }

    private class ModelComparator(private val comparator: Comparator<OrderRecord>) : Comparator<OrderItemViewModel> {
        override fun compare(o1: OrderItemViewModel, o2: OrderItemViewModel): Int {
            return comparator.compare(o1.order, o2.order)
        }
    }
}
