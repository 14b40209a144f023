/*
 * A FrameLayout that is also Checkable. Setting its checked state pushes the same value down to
 * every Checkable descendant. It then rebuilds its drawable state, so any state_checked selector
 * on the layout redraws.
 */
package io.gallero.sdk.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout

class CheckableFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Checkable {
    private var checked = false

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        fun mergeStates(baseStates: IntArray, additionalStates: IntArray): IntArray {
            return mergeDrawableStates(baseStates, additionalStates)
        }
    }

    /**
     * When checked, it asks the parent for one extra slot, and mergeDrawableStates writes
     * state_checked into that slot in place. The array returned by super is therefore the right
     * result, and the merge's return value is not needed.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = if (checked) {
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            mergeStates(drawableState, CHECKED_STATE_SET)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
        return drawableState
    }

    private fun setCheckedRecursively(root: ViewGroup, checked: Boolean) {
        // Walks the tree depth-first. A child that is both Checkable and a ViewGroup is set first,
        // and then its own children are visited.
        for (i in 0 until root.childCount) {
            val child: View = root.getChildAt(i)
            if (child is Checkable) {
                (child as Checkable).isChecked = checked
            }
            if (child is ViewGroup) {
                setCheckedRecursively(child as ViewGroup, checked)
            }
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        setCheckedRecursively(this@CheckableFrameLayout, checked)
        destroyDrawingCache()
        // Makes the view call onCreateDrawableState again, so the new flag shows up in the
        // drawables.
        refreshDrawableState()
        invalidate()
    }

    override fun toggle() {
        // Goes through setChecked, so descendants follow the toggle too.
        isChecked = !checked
    }
}
