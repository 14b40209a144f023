package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import ch.pelsanix.myPelsanix.R

/**
 * A CoordinatorLayout that is also a nested-scrolling child. Scroll events from its own children
 * go to its behaviors first and are then forwarded to the nearest nested-scrolling ancestor, so an
 * outer scrolling container reacts as well.
 */
class NestedCoordinatorLayout : CoordinatorLayout, NestedScrollingChild {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.coordinatorLayoutStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Kotlin runs property initializers right after the superclass constructor, so
        // nestedScrollingHelper already exists here even though it is declared further down. The
        // helper ignores start and dispatch calls while disabled, so without this line nothing is
        // forwarded upward.
        isNestedScrollingEnabled = true
    }

    /**
     * Typed variant: passes the input type, touch or non-touch, through to the ancestor.
     */
    fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
                             offsetInWindow: IntArray?, type: Int): Boolean =
            nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                    offsetInWindow, type)

    /**
     * Dispatch one step of a nested pre-scrolling operation to implementing parents.

     * @param dx Horizontal distance in pixels to consume before implementing parents
     * have a chance to scroll
     * @param dy Vertical distance in pixels to consume before  implementing parents
     * have a chance to scroll
     * @param consumed Output. If not null, consumed[0] will contain the consumed component of dx
     * and consumed[1] the consumed dy.
     * @param offsetInWindow Optional. If not null, on return this will contain the offset
     * in local view coordinates of our coordinates following
     * this scroll.
     * @param type the type of input which cause this scroll event
     * @return `true` if the parent consumed some or all of the scroll delta
     */
    fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?,
                                type: Int): Boolean =
            nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    /**
     * Reverses the effect of [.startNestedScroll].

     * If this is a manually dispatching child view of ViewParent implementations
     * should clear all nested scrolling child state when this method is called.
     * This signifies the end of the gesture designated by
     * [.startNestedScroll].
     *
     * @param type the type of input which cause this scroll event
     */
    fun stopNestedScroll(type: Int) {
        // Clears the helper's state for this input type only. A scroll of another type that is
        // still running stays active.
        nestedScrollingHelper.stopNestedScroll(type)
    }

    /**
     * Starts a nested scroll of the given type along the given axes.
     */
    fun hasNestedScrollingParentOfType(axes: Int, type: Int): Boolean =
            nestedScrollingHelper.startNestedScroll(axes, type)

    private val nestedScrollingHelper = NestedScrollingChildHelper(this)

    override fun isNestedScrollingEnabled(): Boolean =
            nestedScrollingHelper.isNestedScrollingEnabled()

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean =
            nestedScrollingHelper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean =
            nestedScrollingHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean =
            nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
            nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
            nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
            nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        val bool = super.onStartNestedScroll(child, target, nestedScrollAxes)
        // super runs first and its result is kept in a local. This makes startNestedScroll run on
        // every call. Written as `bool || startNestedScroll(...)`, it would be skipped whenever a
        // behavior accepted.
        return startNestedScroll(nestedScrollAxes) || bool
    }

    override fun onStopNestedScroll(target: View) {
        // Behaviors finish their own handling before the ancestor is told the scroll ended.
        super.onStopNestedScroll(target)
        stopNestedScroll()
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        val i = super.onStartNestedScroll(child, target, nestedScrollAxes, type)
        // Accepting the scroll locally or at an ancestor keeps it alive for both.
        return hasNestedScrollingParentOfType(nestedScrollAxes, type) || i
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    /**
     * The behaviors and the ancestor each receive the full dx/dy. Their consumptions are added
     * together: with dy = 30, a behavior taking 20 and the ancestor taking 10 gives consumed[1] =
     * 30.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Separate zeroed arrays keep the two results apart until they are summed.
        val parentConsumed = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, parentConsumed)
        val childConsumed = intArrayOf(0, 0)
        // offsetInWindow is null, so no window offset is reported back.
        dispatchNestedPreScroll(dx, dy, childConsumed, null)
        consumed[0] = parentConsumed[0] + childConsumed[0]
        consumed[1] = parentConsumed[1] + childConsumed[1]
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val parentConsumed = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, parentConsumed, type)
        val childConsumed = intArrayOf(0, 0)
        dispatchNestedPreScroll(dx, dy, childConsumed, null, type)
        consumed[0] = parentConsumed[0] + childConsumed[0]
        consumed[1] = parentConsumed[1] + childConsumed[1]
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val bool = super.onNestedFling(target, velocityX, velocityY, consumed)
        // dispatchNestedFling always runs because super's result is computed first. The fling
        // counts as consumed if either side consumed it.
        return dispatchNestedFling(velocityX, velocityY, consumed) || bool
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val bool = super.onNestedPreFling(target, velocityX, velocityY)
        return dispatchNestedPreFling(velocityX, velocityY) || bool
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        // Consumed and unconsumed distances reach the ancestor unchanged, after the behaviors have
        // seen them.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // Here the ancestor is told before the behaviors, the reverse of the other overloads. Only
        // super receives the consumed array.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type)
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
    }
}
