/*
 * Loads invoices and healthcare benefits in the background and turns them into two mixed lists of
 * headers and item models for an invoices tab and a benefits tab. Invoices are split into open and
 * closed groups, each sorted by its own mode. Benefits are filtered, sorted and split into
 * current-year and last-year groups. Each tab keeps its own loading state. publishStates copies
 * the selected tab's state into viewState, and tab changes reach viewState only after onStart has
 * wired navSwitcher into it.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.benefit.Benefit
import app.benefit.BenefitList
import app.benefit.BenefitYear
import app.loadingstate.LoadingState
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.DateType
import ch.pelsanix.mobile.myhelsana.domain.repository.benefit.BenefitRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.util.YearRange
import filter.FilterGroupListModel
import invoice.Invoice
import invoice.InvoiceState
import java.util.Date

class InvoicesViewModel2(
    private val partnerRepository: PartnerRepository,
    private val fakturaRepository: FakturaRepository,
    private val benefitRepository: BenefitRepository,
    private val context: Application,
    private val errorHandler: AppErrorMapper
) : DisposableViewModel() {

    /**
     * Null until the first invoice load succeeds; after that, sorted lists of wrapped open and
     * closed invoices.
     */
    private var openModels: List<InvoiceModel>? = null
    private var closedModels: List<InvoiceModel>? = null
    private var benefits: List<Benefit>? = null

    /**
     * Unfiltered models of the last loaded benefits, rebuilt on every filter or sort change.
     */
    var benefitItems: List<BenefitModel>? = null
        private set

    private var currentYearBenefits: List<BenefitModel>? = null
    private var lastYearBenefits: List<BenefitModel>? = null

    /**
     * Per-tab loading states, kept apart so publishStates can expose only the selected tab's
     * state.
     */
    private var invoicesState: LoadingState? = null
    private var benefitsState: LoadingState? = null

    /**
     * Both start non-null, which the non-null assertions in applyInvoices rely on.
     */
    private val sortModeOpen = MutableLiveData<SortMode>(SortMode.NEWEST_BY_FAELLIGKEITSDATUM)
    private val sortModeClosed = MutableLiveData<SortMode>(SortMode.NEWEST_BY_RECHNUNGSDATUM)

    private val openHeader = CategoryHeaderViewModel(InvoiceState.OPEN, sortModeOpen)
    private val closedHeader = CategoryHeaderViewModel(InvoiceState.CLOSED, sortModeClosed)

    /**
     * Holds headers and invoice models in display order, hence the element type Any.
     */
    val openItems = MutableLiveData<List<Any>>()
    val benefitListItems = MutableLiveData<List<Any>>()

    val invoiceSelection = SingleEventLiveData<Invoice>()

    val viewState = MediatorLiveData<LoadingState>()

    val benefitSelection = SingleEventLiveData<Benefit>()

    val benefitsSortMode = MutableLiveData(InvoiceSortOrder.NEWEST_BY_TREATMENT_DATE)
    val benefitSortHolder = SortModeState(benefitsSortMode)

    val hasItems = MutableLiveData<Boolean>()
    val hasBenefits = MutableLiveData<Boolean>()

    val invoicesVisible = MutableLiveData(true)
    val benefitsVisible = MutableLiveData(false)

    val selectedNavItem = MutableLiveData<Int>()

    val fragmentHolder = StackedLiveData<Fragment>()

    // holds the selected navigation tab
    val navSwitcher = InvoiceNavigationViewModel()

    /**
     * Transformations.map only updates its value while observed, so getValue() stays null until
     * then and the == true checks below count that as not selected.
     */
    val invoicesSelected: LiveData<Boolean> =
        Transformations.map(navSwitcher.selectedNavigationItem) {
            invoicesItem(it)
        }

    val benefitsSelected: LiveData<Boolean> =
        Transformations.map(navSwitcher.selectedNavigationItem) {
            benefitsItem(it)
        }

    /**
     * Every assignment, including null which removes filtering, publishes the checked-filter count
     * and rebuilds the benefit list.
     */
    var benefitFilter: FilterGroupListModel<Benefit>? = null
        set(value) {
            field = value
            selectedNavItem.setValue(value?.countChecked())
            rebuildBenefitItems()
        }

    /**
     * Passes refresh=false, so both invoices and benefits load regardless of the selected tab.
     */
    init {
        // initial load
        reload()
    }

    /**
     * Records the mapped error as the benefits state; it reaches viewState only if the benefits
     * tab is selected.
     */
    private fun onBenefitsError(e: Throwable) {
        timber.log.Timber.e(e, "Could not load invoices: " + e.message)
        val error = errorHandler.toAppError(e)
        this.benefitsState = LoadingState.Error(error)
        publishStates()
    }

    private fun onInvoicesError(e: Throwable) {
        timber.log.Timber.e(e, "Could not load invoices: " + e.message)
        val error = errorHandler.toAppError(e)
        this.invoicesState = LoadingState.Error(error)
        publishStates()
    }

    /**
     * Called from the viewState source added in onStart, then re-publishes the state for the newly
     * selected tab.
     */
    private fun onTabSelected(tabId: Int) {
        if (tabId == R.id.tab_invoices) {
            setTabVisibility(true)
        } else {
            setTabVisibility(false)
        }
        publishStates()
    }

    private fun invoicesItem(itemId: Int?) =
            itemId != null && itemId == InvoicesBenefitsTab.INVOICES.itemId

    private fun benefitsItem(itemId: Int?) =
            itemId != null && itemId == InvoicesBenefitsTab.BENEFITS.itemId

    /**
     * startDate and endDate are asserted non-null and throw if null. With reload set, it asks the
     * repository to reload instead of get.
     */
    private fun loadBenefits(
            birthdays: List<String>,
            startDate: Date?,
            endDate: Date?,
            dateType: DateType?,
            reload: Boolean
    ) {
        val benefitsObservable = if (reload)
            benefitRepository.reloadBenefits(birthdays, startDate!!, endDate!!, dateType)
        else
            benefitRepository.getBenefits(birthdays, startDate!!, endDate!!, dateType)

        disposables.add(
                RxUtils.subscribeResult(
                        benefitsObservable
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        { benefitList: BenefitList ->
                            applyBenefits(benefitList)
                            // The state is set after the items are applied, so publishStates
                            // exposes Hidden only once the list is filled.
                            setBenefitsState(LoadingState.Hidden)
                            publishStates()
                        },
                        this::onBenefitsError
                )
        )
    }

    /**
     * Fetches partners first, because benefits are requested per partner ID. Partners without an
     * ID are dropped before loadBenefits is called.
     */
    private fun loadPartners(startDate: Date?, endDate: Date?, dateType: DateType?, reload: Boolean = false) {
        // A reload is skipped while the invoices tab reads as selected.
        if(reload && invoicesSelected.getValue() == true) {
            return
        }
        setBenefitsLoading()

        // On reload, all held subscriptions are disposed before the new chain is added.
        if (reload) {
            disposables.clear()
        }

        val partnersObservable = if (reload) {
            partnerRepository.observePartners()
        } else {
            partnerRepository.partners
        }

        disposables.add(
            RxUtils.subscribeResult(
                partnersObservable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                { partners ->
                    loadBenefits(partners.mapNotNull { it.partnerId }, startDate, endDate, dateType, reload)
                },
                this::onBenefitsError
            )
        )
    }

    /**
     * Skips a reload while the benefits tab reads as selected. A first load always runs.
     */
    private fun loadInvoices(reload: Boolean = false) {
        if(reload && benefitsSelected.getValue() == true) {
            return
        }

        setInvoicesLoading()

        val invoicesObservable =
            if (reload) fakturaRepository.reloadFakturas()
            else fakturaRepository.getFakturas()

        disposables.add(
            RxUtils.subscribeResult(
                invoicesObservable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                {
                    applyInvoices(it)
                    setInvoicesState(LoadingState.Hidden)
                    publishStates()
                },
                this::onInvoicesError
            )
        )
    }

    /**
     * With reload set, only the selected tab is refreshed. Otherwise invoices and benefits are
     * both loaded without forcing a repository reload.
     */
    fun reloadPeriod(startDate: Date, endDate: Date, dateType: DateType?, reload: Boolean) {

       if(reload) {
           refreshSelected(startDate, endDate, dateType)
       }
       else {
           loadInvoices()
           loadPartners(startDate, endDate, dateType)
       }
    }

    private fun refreshSelected(start: Date?, end: Date?, dateType: DateType?) {
        if(invoicesSelected.getValue() == true) {
            loadInvoices(true)
        }

        if(benefitsSelected.getValue() == true) {
            loadPartners(start, end, dateType, true)
        }
    }

    /**
     * Replaces the raw benefit list and rebuilds every derived model and list from it.
     */
    private fun applyBenefits(benefitList: BenefitList) {
        benefits = benefitList.benefits

        rebuildBenefitItems()
        invoicesVisible.setValue(benefitItems?.isNotEmpty())
    }

    /**
     * Only switches to Loading while no benefit list has been published yet, so a refresh over
     * existing items leaves the previous state in place.
     */
    private fun setBenefitsLoading() {
        if (this.benefitListItems.getValue() == null) {
            this.benefitsState = LoadingState.Loading
        }
    }

    /**
     * Header counts are taken before sorting, which does not change sizes. For example, 5 invoices
     * with 3 open give openHeader.count 3 and closedHeader.count 2.
     */
    private fun applyInvoices(list: List<Invoice>) {
        openModels =
                list.filter { it.isOpen }
                    .map {
                        InvoiceModel(
                            it,
                            fragmentHolder,
                            null,
                            invoiceSelection
                        )
                    }
        openHeader.count = openModels!!.size

        closedModels =
                list.filter { !it.isOpen }
                    .map {
                        InvoiceModel(
                            it,
                            fragmentHolder,
                            null,
                            invoiceSelection
                        )
                    }

        closedHeader.count = closedModels!!.size

        openModels = sortModels(openModels!!, sortModeOpen.getValue()!!)
        closedModels = sortModels(closedModels!!, sortModeClosed.getValue()!!)

        publishItems()
    }

    /**
     * Like setBenefitsLoading, Loading is shown only before the first invoice list exists.
     */
    private fun setInvoicesLoading() {
        if (this.openItems.getValue() == null) {
            this.invoicesState = LoadingState.Loading
        }
    }

    /**
     * Groups by invoice date under NEWEST_BY_INBOUND_DATE and by service date otherwise. For
     * example, a benefit treated last year but invoiced this year lands in the current-year group
     * only in inbound mode. Benefits in neither year are in neither list. A null input leaves both
     * groups null.
     */
    private fun sortBenefits(list: List<BenefitModel>?, mode: InvoiceSortOrder) {
        val sorted = list?.sortedWith(BenefitComparator(mode.comparator))
        timber.log.Timber.d("Sorting benefits mode $mode")

        currentYearBenefits = sorted?.filter {
            if(mode == InvoiceSortOrder.NEWEST_BY_INBOUND_DATE) {
                BenefitYear.ofInvoiceDate(it.benefit) == BenefitYear.CURRENT_YEAR
            }
            else {
                BenefitYear.ofServiceDate(it.benefit) == BenefitYear.CURRENT_YEAR
            }
        }

        lastYearBenefits = sorted?.filter {
            if(mode == InvoiceSortOrder.NEWEST_BY_INBOUND_DATE) {
                BenefitYear.ofInvoiceDate(it.benefit) == BenefitYear.LAST_YEAR
            }
            else {
                BenefitYear.ofServiceDate(it.benefit) == BenefitYear.LAST_YEAR
            }
        }

    }

    /**
     * Returns a new sorted list and leaves the input unchanged.
     */
    private fun sortModels(models: List<InvoiceModel>, mode: SortMode): List<InvoiceModel> {
        return models.sortedWith(InvoiceComparator(mode.comparator))
    }

    /**
     * Covers the start of last year to the end of the current year, matching the two benefit year
     * groups.
     */
    fun reload(refresh: Boolean = false) {
        reloadPeriod(YearRange.startOfLastYear, YearRange.endOfCurrentYear, null, refresh)
    }

    private fun setTabVisibility(invoicesVisible: Boolean) {
        this.invoicesVisible.setValue(!invoicesVisible)
        this.benefitsVisible.setValue(!invoicesVisible)
    }

    /**
     * Creates fresh BenefitModel instances each time, so separator, offset and expanded flags set
     * by buildItems start over. Because of the listOf() fallback, sortBenefits always gets a list,
     * so both year groups end up non-null, and empty when there are no benefits.
     */
    private fun rebuildBenefitItems() {
        benefitItems = benefits?.map { BenefitModel(context, it, benefitSelection) }

        val filter = benefitFilter?.combineFilters()
        val filtered = benefitItems?.filter { filter == null || filter.test(it.benefit) } ?: listOf()
        sortBenefits(filtered, benefitsSortMode.getValue()!!)

        buildItems()

    }

    /**
     * Produces [openHeader, open…, closedHeader, closed…]. A group with no items is left out
     * together with its header.
     */
    private fun publishItems() {
        val list = mutableListOf<Any>()

        if (openModels?.isNotEmpty() == true) {
            list.add(openHeader)
            list.addAll(openModels!!)
        }

        if (closedModels?.isNotEmpty() == true) {
            list.add(closedHeader)
            list.addAll(closedModels!!)
        }

        openItems.setValue(list)

        hasItems.setValue(list.isNotEmpty())
    }

    /**
     * A fresh header state is created per build. The first current-year item gets a dashed
     * separator and an offset of 32.
     */
    private fun buildItems() {
        val list = mutableListOf<Any>()

        val currentYearFilter = CategoryFilterState(BenefitYear.CURRENT_YEAR, benefitSortHolder)
        val lastYearFilter = CategoryFilterState(BenefitYear.LAST_YEAR, benefitSortHolder)

        if (currentYearBenefits != null) {
            if(currentYearBenefits!!.isEmpty()) {
                currentYearFilter.enabled = false
            }
            else {
                currentYearBenefits!!.first().separator = (
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.vertical_dash_line
                    )
                )
                currentYearBenefits!!.first().offset = 32
                list.add(currentYearFilter)
                list.addAll(currentYearBenefits!!)
            }
        }

        if (lastYearBenefits != null) {
            // The last-year header's enabled flag is the inverse of the current-year header's
            // flag, so it is enabled when the current-year group was empty.
            lastYearFilter.enabled = !currentYearFilter.enabled

            if(lastYearBenefits!!.isEmpty()) {
                lastYearFilter.enabled = false
                // With no last-year items, the final current-year item is collapsed.
                currentYearBenefits?.lastOrNull()?.expanded = false
            }
            else {
                list.add(lastYearFilter)
                list.addAll(lastYearBenefits!!)
            }
        }

        benefitListItems.setValue(list)
        hasBenefits.setValue(list.isNotEmpty())
    }

    /**
     * If neither tab reads as selected, viewState keeps its previous value.
     */
    private fun publishStates() {
        if(invoicesSelected.getValue() == true) {
            viewState.setValue(invoicesState)
        }

        if(benefitsSelected.getValue() == true) {
            viewState.setValue(benefitsState)
        }
    }

    /**
     * Removing first avoids MediatorLiveData's IllegalArgumentException when onStart runs again
     * and the same source is re-added with a new observer.
     */
    override fun onStart() {
        viewState.removeSource(navSwitcher.selectedNavigationItem)
        viewState.addSource(navSwitcher.selectedNavigationItem) { activeNavigationItem ->
            onTabSelected(activeNavigationItem)
        }
    }

    /**
     * Detaches the tab source before the base class clears the rest of its state.
     */
    override fun clearState() {
        viewState.removeSource(navSwitcher.selectedNavigationItem)

        super.clearState()
    }

    /**
     * Adapts an Invoice ordering to the wrapper models by comparing their faktura.
     */
    private class InvoiceComparator(private val comparator: Comparator<Invoice>) :
            Comparator<InvoiceModel> {
        override fun compare(o1: InvoiceModel, o2: InvoiceModel): Int {
            return comparator.compare(o1.faktura, o2.faktura)
        }

    }

    /**
     * Adapts a Benefit ordering to BenefitModel by comparing the wrapped benefit.
     */
    private class BenefitComparator(private val comparator: Comparator<Benefit>) :
            Comparator<BenefitModel> {
        override fun compare(o1: BenefitModel, o2: BenefitModel): Int {
            return comparator.compare(o1.benefit, o2.benefit)
        }

    }

    /**
     * Only stores the state; callers must call publishStates for it to reach viewState.
     */
    fun setBenefitsState(state: LoadingState?) {
        this.benefitsState = state
    }

    fun setInvoicesState(state: LoadingState?) {
        this.invoicesState = state
    }

    /**
     * The mode must be stored before rebuilding, because rebuildBenefitItems reads
     * benefitsSortMode's current value.
     */
    fun setBenefitsSortMode(mode: InvoiceSortOrder) {
        benefitsSortMode.value = mode
        rebuildBenefitItems()
    }
}
