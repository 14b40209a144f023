/*
 * Popup for choosing a document SortMode from the SortModeSelector model. Each mode is wrapped in
 * a SortModeLabel, and the label's toString supplies the displayed text.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.view

import android.content.Context
import androidx.annotation.StyleRes
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.SortMode
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.SortModeSelector
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ui.picker.SelectionPopup

class SortModeView(context: Context, @StyleRes style: Int, private val model: SortModeSelector) : SelectionPopup<SortMode>(context, style, model, { sortMode ->
    SortModeLabel(context, sortMode)
}) {

    class SortModeLabel(private val context: Context, private val sortMode: SortMode) {

        /**
         * A null label from TextFormatter becomes an empty string, so toString never returns null.
         */
        override fun toString() = TextFormatter.documentSortLabel(context, sortMode).orEmpty()
    }

}
