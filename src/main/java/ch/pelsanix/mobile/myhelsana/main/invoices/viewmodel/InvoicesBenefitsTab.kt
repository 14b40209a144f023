/*
 * Links the invoice and benefit tabs to their resource item ids.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import ch.pelsanix.myPelsanix.R

enum class InvoicesBenefitsTab(val itemId: Int) {
    INVOICES(R.id.tab_invoices),
    BENEFITS(R.id.tab_benefits);

    companion object {
        /**
         * The ids follow declaration order, so invoices come first.
         */
        fun getAllItemIds(): List<Int> = InvoicesBenefitsTab.values().map(InvoicesBenefitsTab::itemId)
    }
}
