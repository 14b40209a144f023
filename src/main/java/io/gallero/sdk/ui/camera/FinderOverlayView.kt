/*
 * Sizes and draws a finder rectangle over the camera preview. The public setters and onSizeChanged
 * all lead to updateFinderPadding, which turns the view size, the first required aspect ratio, any
 * fixed side and the vertical offset into padding. onDraw then reads that padding back to place
 * the dimmed bands and the outline, so the padding is the only state the two share.
 * onBottomPaddingChanged lets subclasses follow the space left below the finder.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.camera.FinderAspectRatio
import camera.PreviewMode
import camera.PreviewSizeListener
import kotlin.math.min

/**
 * The camera's finder: the view less its padding is the finder rectangle, outlined, and the rest is
 * dimmed. A required aspect ratio or a fixed side sets the padding so that the finder, centred and
 * moved down by the vertical offset, keeps at least minFinderPadding from the edges.
 */
open class FinderOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs), PreviewSizeListener {

    /**
     * Sixteen density-independent pixels in pixels; at density 2.0 this is 32 px on each side.
     */
    protected val minFinderPadding: Int = (16 * resources.displayMetrics.density).toInt()
    /**
     * Zero or less means no fixed width. No public setter sets it here, so only subclasses can.
     */
    protected var fixedFinderWidthInPx = 0
    protected var fixedFinderHeightInPx = 0
    /**
     * Only the first entry is used when the finder is sized.
     */
    protected var requiredAspectRatios: List<FinderAspectRatio>? = null
        private set
    /**
     * Set from each preview size callback for subclasses to read; the preview width and height
     * themselves are not kept.
     */
    protected var initialPreviewMode = PreviewMode.FILL_IN
        private set
    private var verticalOffset = 0

    /**
     * Half-transparent black for the area outside the finder.
     */
    private val overlayPaint = Paint().apply { color = Color.argb(0x88, 0, 0, 0) }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        // Two density-independent pixels by default, while setStrokeWidth takes raw pixels.
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setOverlayColor(color: Int) {
        overlayPaint.color = color
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        strokePaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setVerticalOffset(offset: Int) {
        verticalOffset = offset
        updateFinderPadding()
    }

    fun setFixedFinderHeight(height: Int) {
        fixedFinderHeightInPx = height
        updateFinderPadding()
    }

    fun setRequiredAspectRatios(ratios: List<FinderAspectRatio>) {
        setRequiredAspectRatiosInternal(ratios)
        updateFinderPadding()
    }

    /**
     * Stores the ratios without recomputing the padding, for callers that update the layout
     * themselves.
     */
    protected fun setRequiredAspectRatiosInternal(ratios: List<FinderAspectRatio>) {
        requiredAspectRatios = ratios
    }

    /** Told each time the bottom padding (the space below the finder) changes. */
    protected open fun onBottomPaddingChanged(bottomPadding: Int) = Unit

    override fun onPreviewSizeChanged(previewWidth: Int, previewHeight: Int, cameraPreviewMode: PreviewMode) {
        initialPreviewMode = cameraPreviewMode
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Deferred to the message queue so the padding, and the relayout it causes, is set outside
        // the current size change.
        post { updateFinderPadding() }
    }

    private fun updateFinderPadding() {
        val ratio = requiredAspectRatios?.firstOrNull()
        // Without a size or any shape request the padding is left as it was.
        if (width == 0 || height == 0 || (ratio == null && fixedFinderWidthInPx <= 0 && fixedFinderHeightInPx <= 0)) return
        val maxWidth = width - 2 * minFinderPadding
        val maxHeight = height - 2 * minFinderPadding
        var finderWidth = if (fixedFinderWidthInPx > 0) min(fixedFinderWidthInPx, maxWidth) else maxWidth
        var finderHeight = if (fixedFinderHeightInPx > 0) min(fixedFinderHeightInPx, maxHeight) else maxHeight
        // Example: a 1080x1920 view at density 2, ratio 1:1, no fixed sides. Max is 1016x1856, and
        // 1016 is not above 1856, so the height becomes 1016.
        if (ratio != null && ratio.height > 0) {
            val aspect = ratio.width / ratio.height
            when {
                fixedFinderHeightInPx > 0 -> finderWidth = min(maxWidth, (finderHeight * aspect).toInt())
                fixedFinderWidthInPx > 0 -> finderHeight = min(maxHeight, (finderWidth / aspect).toInt())
                finderWidth / aspect > finderHeight -> finderWidth = (finderHeight * aspect).toInt()
                else -> finderHeight = (finderWidth / aspect).toInt()
            }
        }
        // Continuing the example: side is 32 and top is 452, or 552 with an offset of 100, leaving
        // a bottom of 352. If the width difference is odd, the finder comes out one pixel wider.
        val side = (width - finderWidth) / 2
        // The clamp keeps the finder inside the view so the bottom padding never goes negative.
        val top = ((height - finderHeight) / 2 + verticalOffset).coerceIn(0, height - finderHeight)
        val bottom = height - finderHeight - top
        setPadding(side, top, side, bottom)
        onBottomPaddingChanged(bottom)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // The side bands span only between the top and bottom bands, so no area is dimmed twice.
        canvas.drawRect(0f, 0f, width.toFloat(), top, overlayPaint)
        canvas.drawRect(0f, bottom, width.toFloat(), height.toFloat(), overlayPaint)
        canvas.drawRect(0f, top, left, bottom, overlayPaint)
        canvas.drawRect(right, top, width.toFloat(), bottom, overlayPaint)
        canvas.drawRect(left, top, right, bottom, strokePaint)
    }
}
