/*
 * Loads the user's orders, keeps only invoice uploads and publishes them filtered and sorted for a
 * list screen headed by a sort header. onStart fetches once. onReady clears earlier subscriptions
 * and switches to the repository's observed stream. Each result rebuilds orderModels and runs
 * updateOrderModels. That method applies the current filter predicate and sort mode, then posts
 * emptyState and the list that displayItems maps for the adapter. OrderFilterViewModel reads
 * orderModelsList and writes filter. The filter and sort setters both rerun the same pipeline. The
 * work runs off the main thread, so values are posted rather than set.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.log.AppLog
import app.loadingstate.LoadingState
import app.order.OrderRecord
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.data.auth.AccessData
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.RxViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderSortViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortMode
import ch.pelsanix.myPelsanix.R
import filter.FilterGroupListModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import recycler.ViewTypeProvider
import recycler.createViewTypeProvider

class ScanOrdersViewModel(
    private val orderRepository: OrderRepository,
    private val errorHandler: AppErrorMapper,
    private val prefs: AppPreferences
) : RxViewModel() {

    /**
     * Every assignment, null included, posts the checked count and re-filters. A null filter posts
     * a null count and shows all orders.
     */
    public var filter: FilterGroupListModel<OrderRecord>? = null
        set(value) {
            field = value
            filterCount.postValue(value?.countChecked())
            updateOrderModels()
        }
    public val loadState: MutableLiveData<LoadingState> = MutableLiveData()
    /**
     * This stays null until the first load succeeds.
     */
    private var orderModels: MutableList<OrderItemViewModel>? = null
    public val orderModelsList: MutableList<OrderItemViewModel>?
        get() = orderModels

    public val textEvents: SingleEventLiveData<String> = SingleEventLiveData()

    public val orderSelectedEvents: SingleEventLiveData<OrderRecord> = SingleEventLiveData()

    public val sortMode: MutableLiveData<SortMode> = MutableLiveData(SortMode.NEWEST)
    public val headerModel = OrderSortViewModel(sortMode)
    private val orders: MutableLiveData<MutableList<OrderItemViewModel>> = MutableLiveData()
    /**
     * The sort header always comes first. For example, three orders give four items, with the
     * header at index 0.
     */
    public val displayItems: LiveData<MutableList<Any>> = orders.map { list ->
        mutableListOf<Any>(headerModel).apply { addAll(list) }
    }
    public val emptyState: MutableLiveData<Boolean> = MutableLiveData()

    public val infoEvents: SingleEventLiveData<Void> = SingleEventLiveData()
    public val scanEvents: SingleEventLiveData<Void> = SingleEventLiveData()
    public val hasOrders: MutableLiveData<Boolean> = MutableLiveData()
    public val filterCount: MutableLiveData<Int> = MutableLiveData()

    public fun emitScan() {
        scanEvents.clearValue()
    }

    /**
     * Both flags must be set. Clearing the initial flag means that later calls don't emit the scan
     * event again.
     */
    public fun maybeStartScan() {
        if (prefs.isScanWelcomeTutorialInitial && prefs.isScanWelcomeTutorial) {
            prefs.isScanWelcomeTutorialInitial = false
            emitScan()
        }
    }

    /**
     * The access check runs only once, at first use. The layout choice then stays fixed for this
     * view model's lifetime.
     */
    public val itemLayoutSelector: ViewTypeProvider by lazy {
        if (AccessData().hasFullAccess) {
            createViewTypeProvider { item ->
                when (item) {
                    is OrderSortViewModel -> R.layout.item_order_header
                    else -> R.layout.item_order_swipeable
                }
            }
        } else {
            createViewTypeProvider { item ->
                when (item) {
                    is OrderSortViewModel -> R.layout.item_order_header
                    else -> R.layout.item_order
                }
            }
        }
    }

    public fun setSortMode(v: SortMode) {
        sortMode.value = v
        updateOrderModels()
    }

    override fun onStart() {
        fetchOrders()
    }

    /**
     * Clearing the disposables drops earlier subscriptions, such as the one from fetchOrders, so only
     * the observed stream feeds onOrdersLoaded.
     */
    override fun onReady() {
        AppLog.info("Reloading orders")
        showLoadingIfEmpty()
        disposables.clear()
        subscribeToOrders(orderRepository.observeOrders())
    }

    public fun fetchOrders() {
        AppLog.info("Loading orders")
        showLoadingIfEmpty()
        subscribeToOrders(orderRepository.getOrders())
    }

    public fun emitInfo() {
        infoEvents.clearValue()
    }

    private fun showLoadingIfEmpty() {
        // The loading state is shown only before any list has been posted. A reload then keeps the
        // current list on screen.
        if (orders.value == null) {
            loadState.postValue(LoadingState.Loading)
        }
    }

    /**
     * Only subscribeOn is set here. The callbacks therefore use postValue, which is safe to call
     * from any thread.
     */
    private fun subscribeToOrders(ordersObservable: Observable<RxResult<List<OrderRecord>>>) {
        disposables.add(
            RxUtils.subscribeResult(
                ordersObservable.subscribeOn(Schedulers.io()),
                { orderList ->
                    AppLog.info("Loaded orders")
                    onOrdersLoaded(orderList)
                    loadState.postValue(LoadingState.Hidden)
                },
                { error -> onLoadError(error) }
            )
        )
    }

    /**
     * Only orders whose type is INVOICE_UPLOAD are kept. A null list leaves orderModels null, and
     * hasOrders is then posted as null.
     */
    private fun onOrdersLoaded(orderList: List<OrderRecord>?) {
        this.orderModels = orderList
            ?.filter { it.type === OrderType.INVOICE_UPLOAD }
            ?.map { OrderItemViewModel(it, textEvents, orderSelectedEvents) }
            ?.toList()
            ?.toMutableList()
        updateOrderModels()
        hasOrders.postValue(orderModels?.isNotEmpty())
    }

    private fun onLoadError(error: Throwable) {
        handleError(error)
    }

    /**
     * hasOrders shows whether any invoice orders exist at all. emptyState only shows whether the
     * current filter leaves none.
     */
    private fun updateOrderModels() {
        AppLog.info("updateOrderModels: size=${orderModels?.size}")
        // A missing filter gives a null predicate, and then every order passes.
        val predicate = filter?.combineFilters()
        val filtered = orderModels?.filter { predicate == null || predicate.test(it.order) } ?: mutableListOf()
        emptyState.postValue(filtered.isEmpty())
        // The non-null assertion holds because sortMode starts as NEWEST and is only ever set
        // through setSortMode.
        val sorted = sortModels(filtered.toMutableList(), sortMode.value!!)
        orders.postValue(sorted)
    }

    /**
     * The mode's comparator works on OrderRecord, so each item is compared by its order. A new
     * list is returned, and the input list is left unsorted.
     */
    private fun sortModels(models: MutableList<OrderItemViewModel>, mode: SortMode): MutableList<OrderItemViewModel> {
        val comparator = mode.comparator
        return models.sortedWith(Comparator { a, b -> comparator.compare(a.order, b.order) }).toMutableList()
    }

    /**
     * The load error is mapped to an AppError and posted as an Error loading state.
     */
    private fun handleError(error: Throwable) {
        AppLog.error(error, "Could not load orders: ${error.message}")
        val appError = errorHandler.toAppError(error)
        this.loadState.postValue(LoadingState.Error(appError))
    }
}
