/*
 * Reserves room after each item except the last in getItemOffsets and draws the divider into that
 * room in onDraw, both following the orientation given at construction. Without a context, or
 * without a listDivider drawable in the theme, no room is reserved and nothing is drawn.
 */
package ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's list divider between the items of a vertical or horizontal list, with none after
 * the last item.
 */
class DividerItemDecorationNoLast(context: Context?, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))?.run {
        // The styled attributes are recycled once the drawable is read.
        getDrawable(0).also { recycle() }
    }

    /**
     * The last item is judged by adapter position, not by child index, so only the item that ends
     * the data gets no divider.
     */
    private fun isLast(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: in a vertical list with a divider 2 px high, each item but the last gets a 2 px
        // bottom offset.
        val size = if (divider == null || isLast(view, parent)) 0 else
            if (orientation == RecyclerView.VERTICAL) divider.intrinsicHeight else divider.intrinsicWidth
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation keeps the divider attached to an item while it animates.
                val top = child.bottom + child.translationY.toInt()
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + child.translationX.toInt()
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
