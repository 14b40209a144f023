/*
 * Draws the shutter as a stroked ring with a filled disc inside. Each setter stores a colour or
 * the mode and invalidates, and onDraw picks the auto or manual pair from autoMode at draw time.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The camera screens' round shutter button: an outer ring and an inner disc, in the colours of the
 * manual mode or, while auto-snapping is on, of the auto mode.
 */
class ShutterButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Every colour starts as white until a setter is called.
     */
    private var autoOuterColor = Color.WHITE
    private var autoInnerColor = Color.WHITE
    private var manualOuterColor = Color.WHITE
    private var manualInnerColor = Color.WHITE
    private var autoMode = false

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    init {
        isClickable = true
    }

    fun setShutterButtonAutoOuterColor(color: Int) {
        autoOuterColor = color
        invalidate()
    }

    fun setShutterButtonAutoInnerColor(color: Int) {
        autoInnerColor = color
        invalidate()
    }

    fun setShutterButtonManualOuterColor(color: Int) {
        manualOuterColor = color
        invalidate()
    }

    fun setShutterButtonManualInnerColor(color: Int) {
        manualInnerColor = color
        invalidate()
    }

    fun showAutoMode() {
        autoMode = true
        invalidate()
    }

    fun showManualMode() {
        autoMode = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: an 80x100 view gives a radius of 40 and a ring width of 5.
        val radius = minOf(width, height) / 2f
        val ring = radius / 8f
        outerPaint.strokeWidth = ring
        outerPaint.color = if (autoMode) autoOuterColor else manualOuterColor
        innerPaint.color = if (autoMode) autoInnerColor else manualInnerColor
        // The stroke is centred on its circle, so a radius of 37.5 keeps the 5 px ring between 35
        // and 40, inside the bounds.
        canvas.drawCircle(width / 2f, height / 2f, radius - ring / 2f, outerPaint)
        // The disc radius is 30 in the example, leaving a 5 px gap between disc and ring.
        canvas.drawCircle(width / 2f, height / 2f, radius - ring * 2f, innerPaint)
    }

    /**
     * Greyed out while disabled, so the state shows.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha is the only visual change here; clicks are handled by the View superclass.
        alpha = if (enabled) 1f else 0.4f
    }
}
