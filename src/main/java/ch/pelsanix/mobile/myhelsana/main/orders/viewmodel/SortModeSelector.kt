/*
 * Adapts the OrdersViewModel sort mode to a picker that offers every SortMode. The current mode is
 * read once at construction and must be non-null, and each pick is written back.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import ui.picker.SelectionModel

class SortModeSelector(private val ordersFragmentViewModel: OrdersViewModel) : SelectionModel<SortMode> {

    override val items = SortMode.values().toList()
    override val selected = ordersFragmentViewModel.getSortMode().value!!
    override fun select(value: SortMode) {
        timber.log.Timber.d("Sort mode changed: $value")
        ordersFragmentViewModel.setSortMode(value)
    }
}
