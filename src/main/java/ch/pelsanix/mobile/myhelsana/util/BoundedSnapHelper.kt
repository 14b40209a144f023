package ch.pelsanix.mobile.myhelsana.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Tweaks the default `SnapHelper` by not allowing snapping when the list is scrolled at both ends.
 *
 * If the user scrolled a list all the way left or the list is to short to be scrolled at all
 * and dragging further in left direction doesn't triggers the snap behavior and thus doesn't move
 * the list. This leads to that the list "gets stuck" at the edge - we don't want that.
 */
class BoundedSnapHelper : LinearSnapHelper() {

    private fun isMidList(layoutManager: LinearLayoutManager): Boolean =
        layoutManager.findFirstCompletelyVisibleItemPosition() != 0 &&
            layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1

    /**
     * null means no snap target, so at either end the list stays where it was dragged. Layout
     * managers that are not linear keep the default snapping.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? =
        if (layoutManager is LinearLayoutManager && !isMidList(layoutManager))
            null
        else
            super.findSnapView(layoutManager)
}
