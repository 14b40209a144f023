/*
 * Builds and holds the year filter for the scanned-invoice order list and hands the chosen filter
 * back to a parent ScanOrdersViewModel. attach links the parent; on the first link, bind either
 * reuses the parent's current filter or builds a fresh year group from the parent's loaded orders.
 * The UI then changes the checked state inside filterGroupList. refresh writes the whole filter
 * back to the parent, which recounts and refilters its list, and then signals status. attach must
 * come before refresh, because refresh dereferences the parent without a null check.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import app.order.OrderRecord
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.SimpleViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.myPelsanix.R
import filter.FilterGroup
import filter.FilterGroupListModel
import filter.FilterHost
import filter.FilterModel
import filter.YearFilter

class OrderFilterViewModel : SimpleViewModel(), FilterHost<OrderRecord> {
    private var scanViewModel: ScanOrdersViewModel? = null
    private var filter: FilterGroupListModel<OrderRecord>? = null

    override val filterGroupList: FilterGroupListModel<OrderRecord>?
        get() = filter

    /**
     * Binding happens only while no parent is stored, so the first call must pass a non-null
     * parent. Later calls just swap the parent and keep the existing filter.
     */
    public fun attach(parentModel: ScanOrdersViewModel?) {
        if (this.scanViewModel == null) {
            bind(parentModel!!)
        }
        this.scanViewModel = parentModel
    }

    private val applyEvents: SingleEventLiveData<Void?> = SingleEventLiveData()
    public override val status: SingleEventLiveData<Void?>
        get() = applyEvents

    /**
     * Assigning to the parent's filter runs its setter, which posts the checked count and
     * re-filters and re-sorts the orders. The status event is signalled after that.
     */
    override fun refresh() {
        AppLog.info("Changed filters: $filterGroupList")
        scanViewModel!!.filter = filterGroupList
        applyEvents.clearValue()
    }

    /**
     * Reusing the parent's filter keeps the years the user checked earlier. A new group is built
     * only when the parent has none yet.
     */
    private fun bind(parentModel: ScanOrdersViewModel) {
        val parentFilter = parentModel.filter
        if (parentFilter != null) {
            this.setFilter(parentFilter)
        } else {
            buildFilterGroups(parentModel.orderModelsList)
        }
    }

    /**
     * One unchecked entry is made per distinct creation year, newest first. For example, orders
     * from 2021, 2023 and 2021 give the entries [2023, 2021]. A null order list gives an empty
     * group.
     */
    private fun buildFilterGroups(orders: MutableList<OrderItemViewModel>?) {
        val years: MutableList<Int> = orders
                ?.map { TextFormatter.getYear(it.order.createdOn) }
                ?.distinct()
                ?.sortedDescending()
                ?.toMutableList() ?: mutableListOf()
        val yearGroup: MutableList<FilterModel<OrderRecord>> = years.map {
            year -> FilterModel<OrderRecord>(
                YearFilter(year),
                checked = false,
                enabled = true,
                label = MutableLiveData(TextLabel(year.toString()))
            )
        }.toMutableList()
        // There is exactly one group, the years group.
        val groups: MutableList<FilterGroup<OrderRecord>> = mutableListOf(
            FilterGroup(
                StringResourceLabel(R.string.general_filter_jahre),
                filterModels = yearGroup
            )
        )
        setFilter(FilterGroupListModel(groups))
    }

    public fun setFilter(filterGroups: FilterGroupListModel<OrderRecord>?) {
        this.filter = filterGroups
    }
}
