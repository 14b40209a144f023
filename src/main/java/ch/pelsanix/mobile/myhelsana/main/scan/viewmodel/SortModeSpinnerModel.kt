/*
 * Adapts ScanOrdersViewModel's sort mode to a picker SelectionModel, offering every SortMode value
 * and forwarding each choice to setSortMode.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortMode
import ui.picker.SelectionModel

class SortModeSpinnerModel(scanFragmentViewModel: ScanOrdersViewModel) : SelectionModel<SortMode> {
    private val viewModel = scanFragmentViewModel
    private val sortModes: List<SortMode> = SortMode.values().toList()
    /**
     * Read once at construction, and !! throws if sortMode holds no value; later changes never
     * update selected.
     */
    private val selectedMode = scanFragmentViewModel.sortMode.value!!
    override val items: List<SortMode> get() = sortModes
    override val selected: SortMode get() = selectedMode
    override fun select(value: SortMode) {
        AppLog.log("Sort mode changed: $value")
        viewModel.setSortMode(value)
    }
}
