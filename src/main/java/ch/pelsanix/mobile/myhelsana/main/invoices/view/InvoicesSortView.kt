/*
 * Popup for picking an InvoiceSortOrder from the given adapter, wrapping each option in a SortItem
 * that supplies its text.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.view

import android.content.Context
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitsSortModeAdapter
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceSortOrder
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ui.picker.SelectionPopup

class InvoicesSortView(
    context: Context,
    defStyleRes: Int,
    private val model: BenefitsSortModeAdapter
) : SelectionPopup<InvoiceSortOrder>(context, defStyleRes, model, { InvoicesSortView.SortItem(context, it) }) {

    // toString asks TextFormatter for the label each time it is called, so the text follows the
    // context's current resources.
    class SortItem(private val context: Context, private val sortMode: InvoiceSortOrder) {
        override fun toString(): String {
            return TextFormatter.invoiceSortLabel(context, sortMode)
        }
    }
}
