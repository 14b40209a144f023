/*
 * Offers every InvoiceSortOrder value to a picker and forwards the chosen one to the invoices view
 * model.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import app.log.AppLog
import ui.picker.SelectionModel

class BenefitsSortModeAdapter(
    private val benefitsFragmentViewModel: InvoicesViewModel2
) : SelectionModel<InvoiceSortOrder> {
    private val sortModes = InvoiceSortOrder.values().toList()
    /**
     * Read once at construction and not refreshed here; benefitsSortMode must already hold a
     * value, otherwise the !! throws.
     */
    private val selectedMode: InvoiceSortOrder =
        benefitsFragmentViewModel.benefitsSortMode.value!!

    override val items: List<InvoiceSortOrder> get() = sortModes

    override val selected: InvoiceSortOrder get() = selectedMode

    override fun select(value: InvoiceSortOrder) {
        AppLog.log("Sort mode changed: $value")
        benefitsFragmentViewModel.setBenefitsSortMode(value)
    }
}
