/*
 * Scales the whole frame, children included, with pinch gestures through a ScaleGestureDetector.
 */
package io.gallero.sdk.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * A frame whose content the user pinches to zoom (1x to 4x) while zoom is enabled; disabling zoom
 * sets the content back to 1x.
 */
class ZoomFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var zoomEnabled = true
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Zoom builds on the current scaleX; at 2x a factor of 3 would give 6, which is
            // clamped to 4.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, 4f)
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    fun enableZoom() {
        zoomEnabled = true
    }

    fun disableZoom() {
        zoomEnabled = false
        scaleX = 1f
        scaleY = 1f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The detector also sees events that only pass by here, so it has the first finger's down
        // before a pinch starts.
        if (zoomEnabled) scaleDetector.onTouchEvent(ev)
        // Only multi-finger touches are taken from the children; single taps and drags still reach
        // them.
        return zoomEnabled && ev.pointerCount > 1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!zoomEnabled) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        // Returns true to keep getting the rest of the gesture.
        return true
    }
}
