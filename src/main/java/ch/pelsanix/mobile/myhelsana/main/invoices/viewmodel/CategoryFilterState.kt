/*
 * Pairs a benefit year with its sort state; filtering starts enabled.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import app.benefit.BenefitYear

class CategoryFilterState(
    val category: BenefitYear,
    val sortModel: SortModeState
) {
    var enabled: Boolean = true
}
