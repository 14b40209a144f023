/*
 * Sizes a frame to card proportions and pads it so the children sit inside a drawn rounded shadow.
 * onMeasure has MeasureSpecResolver derive a size from the incoming specs and the 1.5851852 ratio,
 * then passes it on as exact specs. onSizeChanged must set cornerRadius before building the
 * background, a rounded rectangle inset by the same padding.
 */
package ch.pelsanix.mobile.myhelsana.main.card.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ch.pelsanix.mobile.myhelsana.util.MeasureSpecResolver
import ch.pelsanix.mobile.myhelsana.util.dpToPx
import kotlin.math.roundToInt

// Card proportions: 85.6 x 54 (aspect ratio 1.5851852), corner radius 3.2 relative to a width of 85.6.
class InsuranceCardShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val paddingHorizontal = 16.dpToPx
    /**
     * Keeps the vertical padding in card proportion; for example, 48 px horizontal gives 48 /
     * 1.5851852 ≈ 30.28, rounded to 30.
     */
    private val paddingVertical = (paddingHorizontal / 1.5851852f).roundToInt()

    private val shadowRadius = 5.dpToPx
    private val shadowColor = 0x40000000
    /**
     * Alpha is zero, so the rectangle's fill is transparent.
     */
    private val backgroundColor = 0x00FFFFFF

    /**
     * Set in onSizeChanged and read by createBackground.
     */
    private var cornerRadius = 0f

    private fun createBackground(): Drawable {
        val background = LayerDrawable(arrayOf(ShapeDrawable().apply {
            val radius = cornerRadius
            val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            shape = RoundRectShape(radii, null, null)
            paint.color = backgroundColor
            paint.setShadowLayer(
                shadowRadius.toFloat(),
                0f,
                shadowRadius.toFloat() / 4,
                shadowColor
            )
        }))
        // Insetting by the view's own padding lines the shape up with the children and leaves the
        // padding for the shadow.
        background.setLayerInset(0, paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        return background
    }

    init {
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        // Scales with width as 3.2 / 85.6; a width of 856 px gives a radius of 32 px.
        cornerRadius = width / 85.6f * 3.2f
        // Rebuilt on every size change because the radius is fixed into the RoundRectShape when it
        // is created.
        background = createBackground()
        super.onSizeChanged(width, height, oldWidth, oldHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val resolvedSize = MeasureSpecResolver.resolve(widthMeasureSpec, heightMeasureSpec, 1.5851852f)
        // Exact specs make FrameLayout measure itself at the resolved size.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(resolvedSize.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resolvedSize.height, View.MeasureSpec.EXACTLY)
        )
    }
}
