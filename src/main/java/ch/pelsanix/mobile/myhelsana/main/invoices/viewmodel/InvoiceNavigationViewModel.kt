/*
 * Holds the selected tab id and builds one switcher model per tab id from InvoicesBenefitsTab. All
 * switchers share selectedNavigationItem, so a selection made here is seen by every button.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class InvoiceNavigationViewModel(startNavigationItem: InvoicesBenefitsTab = InvoicesBenefitsTab.INVOICES) {
    val selectedNavigationItem = MutableLiveData(startNavigationItem.itemId)
    private val navigationItems = MutableLiveData<List<Int>>(InvoicesBenefitsTab.getAllItemIds())


    fun selectNavigationItem(item: Int) {
        // Ignores the selection only when the id list is null or empty; the item is not checked
        // against the list.
        if (navigationItems.value.isNullOrEmpty()) return
        selectedNavigationItem.value = item
    }

    val invoiceItems = Transformations.map(navigationItems) { items ->
        items.map {
            NavigationButtonSwitcherModel(it, selectedNavigationItem)
        }
    }

}
