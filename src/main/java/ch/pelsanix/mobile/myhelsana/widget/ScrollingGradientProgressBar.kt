/*
 * Builds an always-indeterminate ProgressBar whose animation drawable is a GradientSweepDrawable
 * configured from XML attributes.
 */
package ch.pelsanix.mobile.myhelsana.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ProgressBar
import ch.pelsanix.myPelsanix.R
import ui.widgets.GradientSweepDrawable

class ScrollingGradientProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ProgressBar(context, attrs, defStyleAttr) {
    init {
        this.isIndeterminate = true

        // Indexes 0 to 3 are positions in the ScrollingGradientProgressBar styleable, and absent
        // attributes fall back to blue, white, 1000 and zero corner radius.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ScrollingGradientProgressBar, 0, 0)
        val startColor = array.getColor(3, Color.BLUE)
        val endColor = array.getColor(2, Color.WHITE)
        val duration = array.getInt(0, 1000)

        val cornerRadius = array.getDimension(1, 0f)
        array.recycle()

        indeterminateDrawable = GradientSweepDrawable(startColor, endColor, duration, cornerRadius)
    }
}
