/*
 * Draws a detected polygon over a view. It animates the corners from one detection to the next and
 * can trace an outline whose drawn length shows auto-snapping progress. Detection results arrive
 * through detectionListener and are posted to updatePolygon, which picks the normal or OK paints
 * and hands the corners to animatePolygon. There PolygonTransformer writes the corners into
 * endPoints as x,y pairs, and one spring per coordinate moves startPoints toward them. While the
 * view is attached, the repeating marchingAnimator rebuilds polygonPath from startPoints and
 * invalidates on each frame, so onDraw shows the springs' current positions.
 */
package io.gallero.sdk.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt

import io.gallero.sdk.LicenseException
import io.gallero.sdk.core.pellevio.DetectionResult

import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import autosnapping.AutoSnapping
import camera.Result
import pellevio.PelleVioFrameHandler
import geometry.PolygonTransformer
import ch.pelsanix.myPelsanix.R
import ui.ZoomableView

open class PolygonView(context: Context, attrs: AttributeSet?) : View(context, attrs), ZoomableView, AutoSnapping {

    // Exposes one coordinate of the start points to the spring animations
    private class CoordinateProperty(private val index: Int) : FloatPropertyCompat<PolygonView>("coordinate$index") {
        override fun getValue(view: PolygonView) = view.startPoints[index]
        override fun setValue(view: PolygonView, value: Float) {
            view.startPoints[index] = value
        }
    }

    /**
     * Infinite one-second loop used only as a per-frame tick; its animated value is never read.
     */
    private val marchingAnimator: ValueAnimator
    var autoSnapProgressEnabled: Boolean = true
        set(value) {
            if (!value) {
                autoSnappingAnimator.cancel()
            }
            field = value
        }
    private val maxAutoSnapProgress = 100
    /**
     * Animates progress up to maxAutoSnapProgress (100), and each update rebuilds both paths. This
     * listener does not invalidate, so the new outline appears on the next redraw, such as the
     * marchingAnimator tick.
     */
    private val autoSnappingAnimator = ValueAnimator.ofInt(maxAutoSnapProgress).apply {
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animator ->
            if (visibility == View.VISIBLE && autoSnapProgressEnabled) {
                autoSnappingProgress = animator.animatedValue as Int
                refreshPolygonPath(startPoints, autoSnappingProgress)
            }
        }
    }
    /**
     * Shadows go only on a stroke paint whose matching fill is disabled; see updateShadowLayers.
     */
    private var drawShadows = false

    /**
     * Assigned only in updatePolygon. onDraw reads them only once polygonInitialized is true, and
     * that flag is set after these have been assigned.
     */
    private lateinit var currentStrokePaint: Paint
    private lateinit var currentFillPaint: Paint

    /**
     * fillEnabled and fillOKEnabled are false when the configured fill colour is 0.
     * currentFillEnabled copies whichever one matches the latest detection result.
     */
    private var fillEnabled = false
    private var fillOKEnabled = false
    private var currentFillEnabled = false

    @JvmField
    protected var polygon: List<PointF> = emptyList()

    /**
     * Eight floats holding the x,y pairs of four corners. startPoints is what gets drawn and what
     * the springs move, while endPoints holds the latest targets. The unit-square defaults are
     * never drawn, because the first non-empty polygon is copied straight into startPoints.
     */
    private var startPoints = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    private var endPoints = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)

    private val strokePaint = Paint()
    private val fillPaint = Paint()

    private val strokePaintOK = Paint()
    private val fillPaintOK = Paint()

    private val autoSnappingStrokePaint = Paint()

    private var cornerEffect: CornerPathEffect = CornerPathEffect(0f)
    private val polygonPath = Path()
    private val autoSnappingPath = Path()
    private val polygonTransformer = PolygonTransformer()
    private var detectionResult: DetectionResult = DetectionResult.ERROR_NOTHING_DETECTED


    /**
     * Posted so it runs on the UI thread; with progress back at 0 the next path rebuild leaves
     * autoSnappingPath empty.
     */
    override fun resetAutoSnapping() {
        post {
            autoSnappingAnimator.cancel()
            autoSnappingProgress = 0
            invalidate()
        }
    }

    /**
     * Does nothing while a run is in progress or the feature is disabled, so a new duration only
     * takes effect on the next start.
     */
    override fun startAutoSnapping(duration: Long) {
        post {
            if (!autoSnappingAnimator.isRunning && autoSnapProgressEnabled) {
                autoSnappingAnimator.duration = duration
                autoSnappingAnimator.start()
            }
        }
    }

    /**
     * Current progress, from 0 to maxAutoSnapProgress; 0 means no progress outline is drawn.
     */
    private var autoSnappingProgress = 0

    /**
     * False until the first non-empty polygon arrives, and false again after an empty one. While
     * false, onDraw draws nothing, and the next polygon jumps into place instead of animating.
     */
    private var polygonInitialized = false

    var animators: List<SpringAnimation>

    init {
        marchingAnimator = ValueAnimator.ofInt(1000).apply {
            duration = 1000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            addUpdateListener {
                if (visibility == View.VISIBLE) {
                    refreshPolygonPath(startPoints, autoSnappingProgress)
                    invalidate()
                }
            }
        }

        // One spring per coordinate, eight for a quad, each driving startPoints[index] through
        // CoordinateProperty toward the matching endPoints value. Stiffness 300 with damping ratio
        // 0.9 settles quickly with only a slight overshoot.
        animators = (startPoints.indices).map { index ->
            SpringAnimation(this, CoordinateProperty(index), endPoints[index]).apply {
                spring.also {
                    it.setStiffness(300f)
                    it.setDampingRatio(0.9f)
                }
            }
        }

        initPaints(context, attrs)
    }

    @JvmField
    var detectionListener = object : PelleVioFrameHandler.ResultListener {
        // Only successful results are used; errors leave the current polygon untouched. The update
        // is posted so that paints, points and springs change on the UI thread. Always returns
        // false.
        override fun handle(result: Result<PelleVioFrameHandler.DetectedFrame, LicenseException>): Boolean {
            (result as? Result.Success<*>)?.run {
                @Suppress("UNCHECKED_CAST")
                (value as PelleVioFrameHandler.DetectedFrame).also { b ->
                    post {
                        updatePolygon(b.detectionResult, b.frameOrientation, b.polygon)
                    }
                }
            }
            return false
        }
    }


    /**
     * Runs on the UI thread because it starts spring animations. An empty polygon hides the
     * drawing without resetting the springs or points.
     */
    protected fun updatePolygon(detectionResult: DetectionResult, frameOrientation: Int, polygon: List<PointF>) {
        this.detectionResult = detectionResult
        // An OK result switches stroke, fill and fill-enabled to the OK set together; any other
        // result uses the normal set.
        currentFillPaint = if (detectionResult === DetectionResult.OK) fillPaintOK else fillPaint
        currentStrokePaint = if (detectionResult === DetectionResult.OK) strokePaintOK else strokePaint
        currentFillEnabled = if (detectionResult === DetectionResult.OK) fillOKEnabled else fillEnabled
        // Orientation must be set before animatePolygon transforms the points.
        polygonTransformer.setOrientation(frameOrientation)

        this.polygon = polygon

        if (polygon.isEmpty()) {
            polygonInitialized = false
            return
        }

        animatePolygon(polygon)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The marching loop runs only while attached, so the path stops being rebuilt once the
        // view leaves the window.
        marchingAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        marchingAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fill is drawn first so that the stroke and the progress outline sit on top of it.
        if (polygonInitialized) {
            if (currentFillEnabled) {
                canvas.drawPath(polygonPath, currentFillPaint)
            }
            canvas.drawPath(polygonPath, currentStrokePaint)
            canvas.drawPath(autoSnappingPath, autoSnappingStrokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gives the transformer the current view size, which later transformPoints calls use.
        polygonTransformer.setBounds(0, 0, w, h)
    }

    fun setAutoSnappingProgressStrokeColor(@ColorInt strokeColor: Int) {
        autoSnappingStrokePaint.apply {
            color = strokeColor
        }
        postInvalidate()
    }

    fun setAutoSnappingProgressStrokeWidth(strokeWidth: Int) {
        autoSnappingStrokePaint.apply {
            this.strokeWidth = strokeWidth.toFloat()
        }
        postInvalidate()
    }

    /**
     * Replaces the corner effect on each paint that uses it. The progress paint's effect is
     * rebuilt from cornerEffect on every path refresh with progress above 0.
     */
    fun setCornerRadius(cornerRadius: Int) {
        cornerEffect = CornerPathEffect(cornerRadius.toFloat())
        strokePaintOK.pathEffect = cornerEffect
        fillPaintOK.pathEffect = cornerEffect
        strokePaint.pathEffect = cornerEffect
        autoSnappingStrokePaint.pathEffect = cornerEffect
        postInvalidate()
    }

    fun setDrawShadows(drawShadows: Boolean) {
        this.drawShadows = drawShadows
        updateShadowLayers(drawShadows)
        postInvalidate()
    }

    fun setFillColor(@ColorInt fillColor: Int) {
        // Colour 0 turns the normal fill off entirely, which in turn lets updateShadowLayers add a
        // stroke shadow.
        fillEnabled = fillColor != 0
        fillPaint.apply {
            color = fillColor
        }
        updateShadowLayers(drawShadows)
        postInvalidate()
    }

    fun setFillColorOK(@ColorInt fillColorOK: Int) {
        fillOKEnabled = fillColorOK != 0
        fillPaintOK.apply {
            color = fillColorOK
        }
        updateShadowLayers(drawShadows)
        postInvalidate()
    }

    fun setStrokeColor(@ColorInt strokeColor: Int) {
        strokePaint.apply {
            color = strokeColor
        }
        postInvalidate()
    }

    fun setStrokeColorOK(@ColorInt strokeColorOK: Int) {
        strokePaintOK.apply { color = strokeColorOK }
        postInvalidate()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        strokePaint.apply { this.strokeWidth = strokeWidth.toFloat() }
        strokePaintOK.apply { this.strokeWidth = strokeWidth.toFloat() }
        postInvalidate()
    }

    private fun initPaints(context: Context, attrs: AttributeSet?) {
        cornerEffect = CornerPathEffect(resources.getDimension(R.dimen.cornerRadius))

        strokePaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.strokeWidth)
            isAntiAlias = true
            pathEffect = cornerEffect
            strokeCap = Paint.Cap.SQUARE
        }

        fillPaint.apply {
            color = Color.GREEN
            style = Paint.Style.FILL
        }

        strokePaintOK.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.strokeWidth)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            pathEffect = cornerEffect
        }

        fillPaintOK.apply {
            color = Color.GREEN
            style = Paint.Style.FILL
            pathEffect = cornerEffect
        }

        autoSnappingStrokePaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.autoSnappingStrokeWidth)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        polygon = emptyList()

        attrs?.let {
            applyStyledAttributes(context, attrs)
        }
    }

    @SuppressLint("Recycle")
    private fun applyStyledAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.PolygonView).apply {
            try {
                // Unset attributes fall back so that the OK colours mirror the normal ones:
                // fillColorOK defaults to fillColor and strokeColorOK to strokeColor. A fill of 0
                // keeps that fill disabled.
                val fillColor = getColor(R.styleable.PolygonView_fillColor, 0).also {
                    fillEnabled = it != 0
                    fillPaint.color = it
                }
                val strokeColor = getColor(R.styleable.PolygonView_strokeColor, Color.WHITE).also {
                    strokePaint.color = it
                }
                val fillColorOK = getColor(R.styleable.PolygonView_fillColorOK, fillColor).also {
                    fillOKEnabled = it != 0
                    fillPaintOK.color = it
                }
                val strokeColorOK = getColor(R.styleable.PolygonView_strokeColorOK, strokeColor).also {
                    strokePaintOK.color = it
                }
                // Attribute dimensions override the resource defaults set in initPaints. A single
                // corner effect is shared by the stroke, OK fill and progress paints.
                cornerEffect = CornerPathEffect(getDimension(R.styleable.PolygonView_cornerRadius, this@PolygonView.resources.getDimension(R.dimen.cornerRadius))).also {
                    strokePaintOK.pathEffect = it
                    fillPaintOK.pathEffect = it
                    strokePaint.pathEffect = it
                    autoSnappingStrokePaint.pathEffect = it
                }
                val strokeWidth = getDimension(R.styleable.PolygonView_strokeWidth, this@PolygonView.resources.getDimension(R.dimen.strokeWidth))
                val autoSnappingStrokeWidth = getDimension(R.styleable.PolygonView_autoSnappingStrokeWidth, this@PolygonView.resources.getDimension(R.dimen.autoSnappingStrokeWidth))
                val autoSnappingStrokeColor = getColor(R.styleable.PolygonView_autoSnappingStrokeColor, autoSnappingStrokePaint.color)
                autoSnappingStrokePaint.strokeWidth = autoSnappingStrokeWidth
                autoSnappingStrokePaint.color = autoSnappingStrokeColor
                strokePaint.strokeWidth = strokeWidth
                strokePaintOK.strokeWidth = strokeWidth

                // Applied last, after both fill flags are known, because the shadow choice depends
                // on them.
                drawShadows = getBoolean(R.styleable.PolygonView_drawShadows, false)
                updateShadowLayers(drawShadows)
            } finally {
                // Recycled in finally so the typed array is released even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

    /**
     * Works on any even-length x,y array. For eight floats the loop draws lines to indices 2, 4
     * and 6, and close adds the edge back to the first corner.
     */
    private fun refreshPolygonPath(points: FloatArray, autoSnappingProgress: Int) {
        polygonPath.apply {
            rewind()
            moveTo(points[0], points[1])
            var index = 2
            while (index < points.size - 1) {
                lineTo(points[index], points[index + 1])
                index += 2
            }
            close()
        }

        // Length of the closed outline before corner rounding, for example 400 for a 100-pixel
        // square.
        val pathMeasure = PathMeasure(polygonPath, false)
        val pathLength = pathMeasure.length

        autoSnappingPath.apply {
            rewind()
            val autoSnappingPercentage = autoSnappingProgress.toFloat() / maxAutoSnapProgress.toFloat()
            if (autoSnappingProgress > 0) {
                addPath(polygonPath)
                // A dash of percentage times length, followed by a gap of the whole length, draws
                // one unrepeated run from the start point. At progress 25 on that square the dash
                // is 100, so only the first side shows. The corner effect is applied before the
                // dash, and since rounding only shortens the outline, progress 100 covers all of
                // it.
                val dashedPathEffect = DashPathEffect(floatArrayOf(autoSnappingPercentage * pathLength, pathLength), 0f)
                autoSnappingStrokePaint.pathEffect = ComposePathEffect(dashedPathEffect, cornerEffect)
                rLineTo(0f, 0f)
            }
        }
    }

    private fun updateShadowLayers(drawShadows: Boolean) {
        // Stroke shadows are set only from API 26 on; on older versions, or when the matching fill
        // is enabled, the shadow is cleared. The shadow is a 35-pixel black blur with no offset.
        val drawShadowsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        if (!fillEnabled && drawShadows && drawShadowsSupported) {
            strokePaint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokePaint.clearShadowLayer()
        }
        if (!fillOKEnabled && drawShadows && drawShadowsSupported) {
            strokePaintOK.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokePaintOK.clearShadowLayer()
        }
    }

    /**
     * Springs animate toward endPoints. startPoints is overwritten only for the first polygon, so
     * that polygon appears at once instead of sweeping in from the defaults.
     */
    private fun animatePolygon(polygonToAnimate: List<PointF>) {
        if (!polygonInitialized) {
            polygonTransformer.transformPoints(polygonToAnimate, startPoints)
        }
        polygonInitialized = true
        polygonTransformer.transformPoints(polygonToAnimate, endPoints)
        // animateToFinalPosition retargets a running spring or starts an idle one, so frequent
        // detections simply redirect the motion.
        animators.forEachIndexed { index, animator ->
            animator.animateToFinalPosition(endPoints[index])
        }
    }
}
