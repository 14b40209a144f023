/*
 * Draws the outlines and translucent fills of detected polygons over whatever lies beneath the
 * view. The frame handler's callback replaces the polygon list on the UI thread and asks for a
 * redraw. onDraw then scales each polygon's relative points to the view's current size, so the
 * same list fits any view size.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import framehandler.MultipleObjectsFrameHandler
import io.gallero.multipleobjectsscanner.model.Polygon

/**
 * Overlay of the multiple-objects camera: draws each polygon the frame handler detected (points relative
 * to the frame, 0..1) over the preview.
 */
class MultiplePolygonsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.GREEN; strokeWidth = 4f }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = Color.argb(64, 0, 255, 0) }
    private var polygons: List<Polygon> = emptyList()

    /**
     * post moves both the swap and the invalidate onto the UI thread, where onDraw reads the list,
     * whatever thread the handler is called on.
     */
    val multipleObjectDetectorHandler = MultipleObjectsFrameHandler.DetectorHandler { detected ->
        post {
            polygons = detected
            invalidate()
        }
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        strokePaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (polygon in polygons) {
            val points = polygon.polygonF
            // A polygon with no points would give a path with no starting point, so it is skipped.
            if (points.isEmpty()) continue
            val path = Path()
            points.forEachIndexed { index, point ->
                val x = point.x * width
                val y = point.y * height
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            // The fill is drawn first and the stroke second, so the outline stays on top of the
            // tint.
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
    }
}
