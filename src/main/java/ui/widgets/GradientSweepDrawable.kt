/*
 * Rebuilds its gradient whenever its bounds change. On each animator frame it redraws the rounded
 * rect with the gradient shifted by a fraction of its width. start and stop drive the animator,
 * which loops until cancelled.
 */
package ui.widgets

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * Indeterminate progress: a rounded bar filled with a gradient from startColor to endColor and back,
 * scrolling across once every duration milliseconds.
 */
class GradientSweepDrawable(
    private val startColor: Int,
    private val endColor: Int,
    duration: Int,
    private val cornerRadius: Float
) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val shift = Matrix()
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration.toLong()
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        // Each animation frame invalidates the drawable, so draw runs with the new value.
        addUpdateListener { invalidateSelf() }
    }

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        rect.set(bounds)
        // The gradient spans the bounds' width and starts and ends on startColor, so the REPEAT
        // tiles join without a seam.
        paint.shader = LinearGradient(0f, 0f, bounds.width().toFloat(), 0f,
            intArrayOf(startColor, endColor, startColor), null, Shader.TileMode.REPEAT)
    }

    override fun draw(canvas: Canvas) {
        // Example: a 200 px wide bar at animated value 0.25 is shifted 50 px. At 1 the shift is a
        // whole tile, matching 0, so the loop restarts without a jump.
        shift.setTranslate(bounds.width() * (animator.animatedValue as Float), 0f)
        paint.shader?.setLocalMatrix(shift)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    override fun start() = animator.start()

    override fun stop() = animator.cancel()

    override fun isRunning() = animator.isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
