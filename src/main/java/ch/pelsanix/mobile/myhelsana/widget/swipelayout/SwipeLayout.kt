/*
 * Turns horizontal drags on a row into a translationX of its content view over action items pinned
 * to its edges. onFinishInflate sorts the children into the two side lists once, and onLayout pins
 * the items using their measured widths. The touch methods share downX, downY, startOffset and
 * dragging to follow the finger. settle and setSwipeState pick a target offset, and slideTo clamps
 * and applies it. Before the first measure pass all widths are 0, so any state leaves the row
 * closed.
 */
package ch.pelsanix.mobile.myhelsana.widget.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.abs

/**
 * A list row whose content slides sideways to reveal action items behind it. The first child is
 * the content; every further child is an action item, on the left side when its layout_gravity is
 * start or left, else on the right, each side numbered in the order the items are written. A click
 * on an enabled item reports its side and number to the [OnSwipeItemClickListener].
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnSwipeItemClickListener {
        fun onSwipeItemClick(isLeft: Boolean, id: Int)
    }

    companion object {
        const val STATE_LEFT_OPEN = 0
        const val STATE_RIGHT_OPEN = 1
        const val STATE_CLOSED = 2
    }

    private val leftItems = mutableListOf<View>()
    private val rightItems = mutableListOf<View>()
    private var content: View? = null
    private var listener: OnSwipeItemClickListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Content translation at ACTION_DOWN, so dragging an open row continues from where it rests.
     */
    private var startOffset = 0f
    private var dragging = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        val children = (0 until childCount).map { getChildAt(it) }
        val content = children.firstOrNull() ?: return
        this.content = content
        children.drop(1).forEach { item ->
            val gravity = Gravity.getAbsoluteGravity((item.layoutParams as LayoutParams).gravity, layoutDirection)
            val isLeft = gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.LEFT
            val side = if (isLeft) leftItems else rightItems
            // The id is the item's index on its side, read before adding: the first right item
            // gets 0, the next 1.
            val id = side.size
            side.add(item)
            item.setOnClickListener { if (it.isEnabled) listener?.onSwipeItemClick(isLeft, id) }
        }
        // Drawn above the items, the content hides them until it slides away.
        content.bringToFront()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var x = 0
        leftItems.forEach { x = placeItem(it, x, bottom - top) }
        // Right items end at the right edge: with width 400 and items 80 and 60 wide, they span
        // 260–340 and 340–400. The content keeps the place FrameLayout gave it.
        x = width - rightItems.sumOf { it.measuredWidth }
        rightItems.forEach { x = placeItem(it, x, bottom - top) }
    }

    private fun placeItem(item: View, x: Int, height: Int): Int {
        item.layout(x, 0, x + item.measuredWidth, height)
        return x + item.measuredWidth
    }

    fun setOnSwipeItemClickListener(listener: OnSwipeItemClickListener?) {
        this.listener = listener
    }

    /** Opens the left or the right items, or closes the row ([STATE_CLOSED]). */
    fun setSwipeState(state: Int, animate: Boolean) {
        val offset = when (state) {
            // A positive offset slides the content right to uncover the left items; left widths of
            // 100 and 50 give 150. A negative offset uncovers the right items.
            STATE_LEFT_OPEN -> leftItems.sumOf { it.measuredWidth }.toFloat()
            STATE_RIGHT_OPEN -> -rightItems.sumOf { it.measuredWidth }.toFloat()
            else -> 0f
        }
        slideTo(offset, animate)
    }

    fun setSwipeEnabled(isLeft: Boolean, id: Int, enabled: Boolean) {
        items(isLeft).getOrNull(id)?.isEnabled = enabled
    }

    fun setSwipeAlpha(isLeft: Boolean, id: Int, alpha: Float) {
        items(isLeft).getOrNull(id)?.alpha = alpha
    }

    fun setSwipeText(isLeft: Boolean, id: Int, text: CharSequence) {
        (items(isLeft).getOrNull(id) as? TextView)?.text = text
    }

    private fun items(isLeft: Boolean) = if (isLeft) leftItems else rightItems

    /**
     * Children get the touch until trackDrag sees a horizontal drag; returning true then sends the
     * rest of the gesture to onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        trackDrag(event)
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        trackDrag(event)
        // The content follows the finger from its start: startOffset 0, downX 100 and x 160 give
        // 60 before clamping.
        if (dragging && event.actionMasked == MotionEvent.ACTION_MOVE) {
            slideTo(startOffset + event.x - downX, false)
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (dragging) settle()
            dragging = false
        }
        return true
    }

    private fun trackDrag(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startOffset = content?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging) {
                val dx = abs(event.x - downX)
                dragging = dx > touchSlop && dx > abs(event.y - downY)
                // Keeps an enclosing scrolling parent from taking over once the row is dragging.
                if (dragging) parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
    }

    /** A row let go past half of a side's items opens that side, else it closes. */
    private fun settle() {
        val offset = content?.translationX ?: return
        val state = when {
            // With 150 px of left items, releasing at 80 opens the left side and releasing at 70
            // closes the row.
            offset > leftItems.sumOf { it.measuredWidth } / 2f && leftItems.isNotEmpty() -> STATE_LEFT_OPEN
            -offset > rightItems.sumOf { it.measuredWidth } / 2f && rightItems.isNotEmpty() -> STATE_RIGHT_OPEN
            else -> STATE_CLOSED
        }
        setSwipeState(state, true)
    }

    private fun slideTo(offset: Float, animate: Boolean) {
        val content = content ?: return
        val clamped = offset.coerceIn(-rightItems.sumOf { it.measuredWidth }.toFloat(), leftItems.sumOf { it.measuredWidth }.toFloat())
        // A running animation is cancelled first so it cannot overwrite the new position.
        content.animate().cancel()
        if (animate) content.animate().translationX(clamped) else content.translationX = clamped
    }
}
