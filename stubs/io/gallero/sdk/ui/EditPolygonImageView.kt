/*
 * Stand-in for the document-scanner engine's polygon editor view (its UI library is not in the tree): an image
 * view that draws the page polygon (four corners, normalised to 0..1, in the order TL, TR, BR, BL) over its image
 * and lets the user drag a corner; the magnifier set up on it shows the area under the dragged corner.
 */
package io.gallero.sdk.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import io.gallero.sdk.core.pellevio.Line2D

class EditPolygonImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var polygon: List<PointF> = emptyList()
        set(value) {
            field = value.map { PointF(it.x, it.y) }
            invalidate()
        }

    /** The detected edges; kept for the edge snapping of the engine's editor, which this stand-in does without. */
    var horizontalLines: List<Line2D> = emptyList()
        private set
    var verticalLines: List<Line2D> = emptyList()
        private set

    internal var magnifier: MagnifierView? = null

    private var dragged = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0, 150, 136); strokeWidth = 6f; style = Paint.Style.STROKE }
    private val anchorPaint = Paint(paint)
    private var pointsDraggable = true
    private var animationEndListener: (() -> Unit)? = null
    private var dragListener: ((Boolean) -> Unit)? = null
    private var dragStateListener: (() -> Unit)? = null

    fun setEdgeColor(color: Int) { paint.color = color; invalidate() }
    /** The engine's editor changes the edge colour while a corner snaps to a detected line; no snapping here. */
    fun setEdgeColorOnLine(color: Int) {}
    fun setAnchorPointsColor(color: Int) { anchorPaint.color = color; invalidate() }
    fun setEdgeWidth(width: Int) { paint.strokeWidth = width.toFloat(); anchorPaint.strokeWidth = width.toFloat(); invalidate() }
    fun setPointsDraggable(draggable: Boolean) { pointsDraggable = draggable }
    /** Called with true when a corner drag starts and false when it ends. */
    fun setEditPolygonDragListener(listener: (Boolean) -> Unit) { dragListener = listener }
    /** Called after each move of a dragged corner. */
    fun setEditPolygonDragStateListener(listener: () -> Unit) { dragStateListener = listener }
    fun setEditPolygonAnimationEndListener(listener: () -> Unit) { animationEndListener = listener }

    fun setRotationAnimated(degrees: Int) {
        animate().rotation(degrees.toFloat()).withEndAction { animationEndListener?.invoke() }.start()
    }

    fun setLines(horizontal: List<Line2D>, vertical: List<Line2D>) {
        horizontalLines = horizontal
        verticalLines = vertical
    }

    /** Where the image is drawn inside the view. */
    internal fun imageRect(): RectF {
        val d = drawable ?: return RectF(0f, 0f, width.toFloat(), height.toFloat())
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(rect)
        rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        return rect
    }

    private fun toView(p: PointF, r: RectF) = PointF(r.left + p.x * r.width(), r.top + p.y * r.height())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (polygon.size != 4) return
        val r = imageRect()
        val path = Path()
        polygon.map { toView(it, r) }.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y) }
        path.close()
        canvas.drawPath(path, paint)
        polygon.forEach { val p = toView(it, r); canvas.drawCircle(p.x, p.y, 24f, anchorPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (polygon.size != 4 || !pointsDraggable) return super.onTouchEvent(event)
        val r = imageRect()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = polygon.indices.minByOrNull { val p = toView(polygon[it], r); Math.hypot((p.x - event.x).toDouble(), (p.y - event.y).toDouble()) } ?: -1
                dragListener?.invoke(true)
            }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0 && r.width() > 0 && r.height() > 0) {
                polygon = polygon.toMutableList().also {
                    it[dragged] = PointF(((event.x - r.left) / r.width()).coerceIn(0f, 1f), ((event.y - r.top) / r.height()).coerceIn(0f, 1f))
                }
                magnifier?.show(toView(polygon[dragged], r))
                dragStateListener?.invoke()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragged = -1
                magnifier?.show(null)
                dragListener?.invoke(false)
            }
        }
        return true
    }
}
