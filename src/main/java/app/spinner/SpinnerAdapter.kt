/*
 * Spinner adapter where an optional hint sits at position 0 and shows in the dropdown but cannot
 * be picked.
 */
package app.spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

internal class SpinnerAdapter(
    context: Context,
    @LayoutRes resId: Int,
    entries: List<String>,
    private val hint: String?
) :
    ArrayAdapter<CharSequence>(context, resId, entries) {

    /**
     * Disabling the row view greys the hint out, while isEnabled below stops it from being
     * selected.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).apply { isEnabled = !isHintPosition(position) }

    override fun isEnabled(position: Int): Boolean = !isHintPosition(position)

    /**
     * Any non-null hint counts, even an empty one, so position 0 is then always the hint.
     */
    private fun isHintPosition(position: Int) = hasHint() && position == 0

    private fun hasHint(): Boolean = hint != null

    companion object SpinnerAdapterFactory {

        fun create(
            context: Context,
            @LayoutRes resId: Int,
            entries: List<String>,
            hint: String?
        ): SpinnerAdapter {
            // The hint becomes the first entry
            val items = hint?.let { listOf(it) + entries } ?: entries
            // For example, hint "Choose" with entries [A, B] gives [Choose, A, B], with A at
            // position 1. The constructor does not add the hint itself, so it expects the list to
            // include it already.
            return SpinnerAdapter(context, resId, items, hint)
        }
    }
}
