/*
 * Offers the order sort modes in a selection popup backed by the given model. Each mode is wrapped
 * in a SortItem whose toString gives the popup its label, or an empty string when the formatter
 * has none.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.view

import android.content.Context
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortMode
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ui.picker.SelectionModel
import ui.picker.SelectionPopup

class OrderSortSpinner(context: Context, defStylesRes: Int, private val model: SelectionModel<SortMode>)
    : SelectionPopup<SortMode>(context, defStylesRes, model, { sortMode -> SortItem(context, sortMode) }) {

    class SortItem(private val context: Context, private val sortMode: SortMode) {
        override fun toString() = TextFormatter.orderSortLabel(context, sortMode) ?: ""
    }
}
