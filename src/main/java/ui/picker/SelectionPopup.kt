/*
 * Shows a SelectionModel's items in a modal dropdown gravitating to end and bottom, optionally
 * passed through mapper for display. A click selects the model item at the clicked position and
 * dismisses the popup, and show() marks the model's current selection in the list.
 */
package ui.picker

import android.content.Context
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.ListPopupWindow
import ch.pelsanix.mobile.myhelsana.util.dpToPx
import ch.pelsanix.myPelsanix.R

open class SelectionPopup<T>(
        private val context : Context,
        @StyleRes defStyleRes : Int,
        private val model : SelectionModel<T>,
        private val mapper : ((T) -> Any?)?
) : ListPopupWindow(context, null, 0, defStyleRes) {
    init {
        isModal = true
        width = 230.dpToPx
        verticalOffset = (-20).dpToPx
        horizontalOffset = 24.dpToPx
        setDropDownGravity(Gravity.END or Gravity.BOTTOM)
        // The displayed list is built once here. The click handler looks up model.items by
        // position, so the two lists must keep the same indices.
        val selectionItems : List<Any?> = if (mapper != null) model.items.map(mapper) else model.items.toList()
        setAdapter(ArrayAdapter(context, R.layout.popup_checkable_item, R.id.text, selectionItems))
        setOnItemClickListener { _, _, position, _ ->
            model.items.elementAtOrNull(position)?.let { selected -> model.select(selected) }
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // The list view is read after super.show(); !! throws if it is still null.
        listView!!.choiceMode = ListView.CHOICE_MODE_SINGLE
        // indexOf yields -1 when the selected value is not among the items.
        setSelection(model.items.indexOf(model.selected))
    }
}
