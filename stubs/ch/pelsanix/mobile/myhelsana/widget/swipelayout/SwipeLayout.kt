/*
 * Stand-in for the swipe-to-reveal list item layout that the app bundles under this package (an
 * accordion swipe layout library, not served by the registries here): the first child is the item's
 * content; dragging it sideways reveals the action buttons given by the leftItemIcons/rightItemIcons
 * arrays, and a tap on a button reports its side and index.
 */
package ch.pelsanix.mobile.myhelsana.widget.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import ch.pelsanix.myPelsanix.R
import kotlin.math.abs

class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface OnSwipeItemClickListener {
        fun onSwipeItemClick(isLeft: Boolean, id: Int)
    }

    private val leftItems: List<ImageView>
    private val rightItems: List<ImageView>
    private val itemWidth: Int
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: OnSwipeItemClickListener? = null
    private var downX = 0f
    private var startOffset = 0f
    private var dragging = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout, defStyleAttr, 0)
        itemWidth = array.getDimensionPixelSize(R.styleable.SwipeLayout_swipeItemWidth,
            (72 * resources.displayMetrics.density).toInt())
        leftItems = createItems(array.getResourceId(R.styleable.SwipeLayout_leftItemIcons, 0), true)
        rightItems = createItems(array.getResourceId(R.styleable.SwipeLayout_rightItemIcons, 0), false)
        array.recycle()
    }

    private fun createItems(iconsId: Int, isLeft: Boolean): List<ImageView> {
        if (iconsId == 0) return emptyList()
        val icons = resources.obtainTypedArray(iconsId)
        val items = List(icons.length()) { index ->
            ImageView(context).apply {
                setImageDrawable(icons.getDrawable(index))
                scaleType = ImageView.ScaleType.CENTER
                setOnClickListener { if (isEnabled) listener?.onSwipeItemClick(isLeft, index) }
            }
        }
        icons.recycle()
        items.forEachIndexed { index, item ->
            addView(item, index, LayoutParams(itemWidth, LayoutParams.MATCH_PARENT, if (isLeft) Gravity.START else Gravity.END).apply {
                if (isLeft) marginStart = index * itemWidth else marginEnd = index * itemWidth
            })
        }
        return items
    }

    private val content: View? get() = getChildAt(leftItems.size + rightItems.size)

    fun setOnSwipeItemClickListener(listener: OnSwipeItemClickListener) {
        this.listener = listener
    }

    /** 0 opens the left items, 1 the right items, 2 closes. */
    fun setSwipeState(state: Int, animated: Boolean) {
        val offset = when (state) {
            0 -> leftItems.size * itemWidth.toFloat()
            1 -> -rightItems.size * itemWidth.toFloat()
            else -> 0f
        }
        content?.run { if (animated) animate().translationX(offset) else translationX = offset }
    }

    fun setSwipeEnabled(isLeft: Boolean, index: Int, enabled: Boolean) {
        (if (isLeft) leftItems else rightItems).getOrNull(index)?.isEnabled = enabled
    }

    fun setSwipeAlpha(isLeft: Boolean, index: Int, alpha: Float) {
        (if (isLeft) leftItems else rightItems).getOrNull(index)?.alpha = alpha
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = content?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> dragging = abs(event.x - downX) > touchSlop
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = content ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> view.translationX = (startOffset + event.x - downX)
                .coerceIn(-rightItems.size * itemWidth.toFloat(), leftItems.size * itemWidth.toFloat())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setSwipeState(when {
                view.translationX > itemWidth / 2f -> 0
                view.translationX < -itemWidth / 2f -> 1
                else -> 2
            }, true)
        }
        return true
    }
}
