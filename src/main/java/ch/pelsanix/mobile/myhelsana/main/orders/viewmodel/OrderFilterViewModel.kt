/*
 * Holds the filter groups for the order list and hands the chosen set back to OrdersViewModel.
 * setFilterState must run before refresh. On its first call it either restores the filter already
 * selected in OrdersViewModel or builds type and year groups from the loaded orders, and refresh
 * then pushes filterGroupList to the list model and signals status.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.myPelsanix.R
import filter.FilterGroup
import filter.FilterGroupListModel
import filter.FilterHost
import filter.FilterModel
import filter.YearFilter
import app.log.AppLog
import app.order.OrderRecord

/**
 * Filter options for the order list.
 */
class OrderFilterViewModel : BaseViewModel(), FilterHost<OrderRecord> {

    /**
     * Null until setFilterState runs; refresh dereferences it with !!.
     */
    private var orderListModel: OrdersViewModel? = null
    override var filterGroupList: FilterGroupListModel<OrderRecord>? = null
    override val status: SingleEventLiveData<Void?> = SingleEventLiveData()

    override fun refresh() {
        AppLog.info("Changed filters: $filterGroupList")

        orderListModel!!.setSelectedFilter(filterGroupList)

        status.clearValue()
    }

    fun setFilterState(value: OrdersViewModel?) {
        // Only the first call seeds filterGroupList, and a null argument on that call throws.
        // Later calls just swap the target model and keep the current filters.
        if (orderListModel == null) {
            applyState(value!!)
        }

        orderListModel = value
    }

    private fun applyState(content: OrdersViewModel) {
        // An earlier selection wins, so reopening the filters keeps previous choices. Otherwise
        // groups are built from the current orders.
        content.getSelectedFilter()?.let {
            filterGroupList = it
        } ?: buildFilterGroups(content.getOrderModels())
    }

    private fun buildFilterGroups(items: List<OrderItemViewModel>?) {
        val types: List<OrderType> = items?.map { it.order.type } ?: emptyList()
        // Orders for which getYear returns null are dropped, and duplicates are removed in
        // first-seen order: orders from 2023, 2021, 2023 give 2023 then 2021.
        val years = items?.mapNotNull {
            TextFormatter.getYear(it.order.createdOn)
        }?.distinct() ?: emptyList()

        // Duplicate order types collapse into one filter each.
        val filters = types.map {
            OrderFilter.fromOrderType(it)
        }.toSet().toList()

        // Type filters follow OrderFilter declaration order, not the order in which the types
        // appear among the orders.
        val typeFilters = OrderFilter.values().filter { filters.contains(it) }.map { type ->
            FilterModel<OrderRecord>(
                type,
                false,
                true,
                MutableLiveData<LocalizedText>(createFilterLabel(type))
            )
        }

        val yearFilters = years.map { year ->
            FilterModel<OrderRecord>(
                YearFilter(year.toInt()),
                false,
                true,
                MutableLiveData<LocalizedText>(
                    TextLabel(year.toString())
                )
            )
        }

        // Both groups are created even when one of their filter lists is empty.
        val groups = listOf<FilterGroup<OrderRecord>>(
            FilterGroup(
                StringResourceLabel(R.string.orders_filter_type),
                typeFilters
            ),
            FilterGroup(
                StringResourceLabel(R.string.general_filter_jahre),
                yearFilters
            )
        )

        filterGroupList = FilterGroupListModel<OrderRecord>(groups)
    }

    private fun createFilterLabel(orderFilter: OrderFilter): LocalizedText {
        // The when covers every OrderFilter value, so any new value needs a label here before this
        // compiles.
        val resId = when (orderFilter) {
            OrderFilter.INVOICE_UPLOAD -> R.string.orders_filter_eingereichte_rechnungen
            OrderFilter.OTHER_ORDERS -> R.string.orders_filter_andere_auftraege
        }

        return StringResourceLabel(resId)
    }
}
