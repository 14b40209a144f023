/*
 * Header state for one invoice category, whose label shows the item count.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import androidx.lifecycle.MutableLiveData
import invoice.InvoiceState

class CategoryHeaderViewModel(
    val category: InvoiceState,
    private val sortMode: MutableLiveData<SortMode>
) {
    val label: MutableLiveData<String> = MutableLiveData()

    var count: Int? = null
        set(count) {
            field = count
            updateLabel()
        }

    private fun updateLabel() {
        // A null count gives an empty label, and a count of 5 gives " (5)".
        val countStr = if (count == null) "" else " ($count)"
        label.value = countStr
    }
}
