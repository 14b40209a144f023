/*
 * Draws word boxes as filled rounded rectangles over a preview. Callers set frameWidth,
 * frameHeight and frameOrientation to describe the frame the boxes came from, then pass the boxes
 * to setWordBoxes. onDraw normalizes each box to that frame, scales it to the view's size and sets
 * its alpha from its confidence. The paint, normalizedRect and scaledRect are shared and are
 * overwritten for every box.
 */
package io.gallero.sdk.generictext.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.camera.UiZoomControl
import generictext.WordBox
import ch.pelsanix.myPelsanix.R.dimen as Dimens
import ui.ZoomableView

class WordboxPreviewView(context: Context, attrs: AttributeSet?) :
        View(context, attrs), ZoomableView, UiZoomControl {
    private var wordBoxes = emptyList<WordBox>()
    private var paint: Paint = TextPaint()
    private var cornerRadius = 0f

    private val scaledRect = RectF()
    private val normalizedRect = RectF()

    var frameWidth = 0
    var frameHeight = 0
    var frameOrientation = 0

    init {
        initPaint()
    }

    companion object {
        private val swappedOrientations = listOf(0, 180)
    }

    // Returns the rect normalized to the frame size
    // resultRect   - the object rect in frame coordinates
    private fun normalizeRect(resultRect: Rect, width: Int, height: Int, orientation: Int): RectF {
        // Based on the orientation of the frame, the width and height need to be reassigned
        val (width, height) = if (swappedOrientations.contains(orientation)) {
            // For orientation 0 or 180, x is divided by the frame width and y by the frame height.
            // For any other orientation the axes swap, so a 1920x1080 frame at 90 divides x by
            // 1080 and y by 1920.
            Pair(width.toFloat(), height.toFloat())
        } else {
            Pair(height.toFloat(), width.toFloat())
        }
        normalizedRect.left = resultRect.left / width
        normalizedRect.top = resultRect.top / height
        normalizedRect.right = resultRect.right / width
        normalizedRect.bottom = resultRect.bottom / height
        // The returned object is the shared normalizedRect, so the next call overwrites it.
        return normalizedRect
    }

    private fun initPaint() {
        cornerRadius = resources.getDimension(Dimens.wordboxCornerRadius)
        paint.color = Color.CYAN
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
    }

    fun setWordBoxes(list: List<WordBox>) {
        wordBoxes = list
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.let { drawCanvas ->
            wordBoxes.forEach {
                val rect = normalizeRect(it.rect, frameWidth, frameHeight, frameOrientation)

                // Alpha grows with the square of the confidence. A confidence of 100 gives
                // 100*100/10000*50 = 50, and 50 gives 12.5, which is truncated to 12.
                paint.alpha = it.confidence.confidenceToAlpha()

                // Normalized coordinates are multiplied by the view's own width and height, so a
                // box edge at 0.5 lands halfway across the view.
                scaledRect.left = rect.left * width
                scaledRect.top = rect.top * height
                scaledRect.right = rect.right * width
                scaledRect.bottom = rect.bottom * height

                drawCanvas.drawRoundRect(scaledRect, cornerRadius, cornerRadius, paint)
            }
        }
    }

    fun setColor(strokeColor: Int) {
        paint.color = strokeColor
        invalidate()
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        // Zoom scales the view itself; the box coordinates are left unchanged.
        scaleX = zoomLevel
        scaleY = zoomLevel
    }

    private fun Double.confidenceToAlpha(): Int {
        return (this * this / 10000 * 50).toInt()
    }
}
