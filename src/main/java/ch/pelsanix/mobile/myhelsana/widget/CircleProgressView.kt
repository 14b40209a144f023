/*
 * Draws one or two concentric progress rings on a FrameLayout: an outer primary ring and, inset
 * inside it, a secondary ring. Each ring is a full background circle with a clockwise arc on top
 * that starts at twelve o'clock. Colors, stroke width, cap and which rings appear are read from
 * XML attributes once in init, into the public fields and the shared Paint. setProgress either
 * writes the two fractions directly or runs a ValueAnimator that feeds updateProgressFromAnimator,
 * and both paths call invalidate so onDraw repaints.
 */
package ch.pelsanix.mobile.myhelsana.widget

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import ch.pelsanix.myPelsanix.R

class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : FrameLayout(context, attrs, defStyleAttr) {
  var alwaysShowBackground: Boolean = false
  var primaryBackgroundStrokeColor: Int = 0
  var secondaryBackgroundStrokeColor: Int = 0
  var primaryProgress: Float
    get() = _primaryProgress
    set(progress) {
      _primaryProgress = progress
    }
  
  var secondaryProgress: Float
    get() = _secondaryProgress
    set(progress) {
      _secondaryProgress = progress
    }
  
  var strokeCap: Paint.Cap
  var strokeWidth: Float = 0F
  /**
   * Stroke width as a fraction of half the measured width. The default -1 keeps strokeWidth as
   * read from XML; any other value makes onDraw recompute strokeWidth on every pass.
   */
  var strokeWidthPercentRadius: Float = 0F
  var hasPrimaryProgress: Boolean = false
  var hasSecondaryProgress: Boolean = false
  var primaryStrokeColor: Int = 0
  var secondaryStrokeColor: Int = 0

  private val arcBounds: RectF = RectF()
  private var paint: Paint = Paint()
  private var _primaryProgress: Float = 0.0F
  private var _secondaryProgress: Float = 0.0F

  init {
    // Attribute indices within the CircleProgressView styleable
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0)
    strokeWidth = typedArray.getDimension(8, defaultStrokeWidth)
    strokeWidthPercentRadius = typedArray.getFloat(9, -1F)
    primaryStrokeColor = typedArray.getColor(5, defaultPrimaryColor)
    secondaryStrokeColor = typedArray.getColor(7, defaultPrimaryColor)
    primaryBackgroundStrokeColor = typedArray.getColor(4, defaultBackgroundColor)
    secondaryBackgroundStrokeColor = typedArray.getColor(6, defaultBackgroundColor)
    hasPrimaryProgress = typedArray.getBoolean(2, false)
    hasSecondaryProgress = typedArray.getBoolean(3, false)
    alwaysShowBackground = typedArray.getBoolean(0, false)
    strokeCap = Paint.Cap.values()[typedArray.getInt(1, Paint.Cap.ROUND.ordinal)]

    typedArray.recycle()

    // A FrameLayout skips onDraw by default as a ViewGroup, so this flag must be cleared for the
    // rings to be painted.
    setWillNotDraw(false)

    paint.strokeCap = strokeCap
    paint.strokeWidth = strokeWidth
    paint.style = Paint.Style.STROKE
    paint.isAntiAlias = true
  }

  /**
   * Draws the whole 360° track in backgroundColor, then the progress arc from -90° (the top)
   * clockwise, so progress 0.25 sweeps 90°, a quarter ring. The one Paint is recolored before each
   * drawArc, so this order matters.
   */
  private fun drawProgressArc(canvas: Canvas, bounds: RectF, progress: Float, progressColor: Int, backgroundColor: Int) {
    paint.color = backgroundColor
    canvas.drawArc(bounds, -90f, 360f, false, paint)
    paint.color = progressColor
    canvas.drawArc(bounds, -90f, 360 * progress, false, paint)
  }

  private fun updateProgressFromAnimator(animator: ValueAnimator) {
    _primaryProgress = animator.getAnimatedValue("primaryProgress") as Float
    _secondaryProgress = animator.getAnimatedValue("secondaryProgress") as Float
    invalidate()
  }

  /**
   * A null secondaryProgress keeps the current secondary value in both paths. The animation starts
   * from whatever the fields hold at the moment of the call.
   */
  fun setProgress(primaryProgress: Float, secondaryProgress: Float?, animated: Boolean) {
    val pvhPrimary = PropertyValuesHolder.ofFloat("primaryProgress", _primaryProgress, primaryProgress)
    val pvhSecondary = PropertyValuesHolder.ofFloat("secondaryProgress", _secondaryProgress, secondaryProgress ?: _secondaryProgress)

    if (animated) {
      val animator = ValueAnimator()
      animator.setValues(pvhPrimary, pvhSecondary)
      animator.duration = resources.getInteger(R.integer.circle_progress_animation_length).toLong()
      animator.interpolator = DecelerateInterpolator()
      animator.addUpdateListener { updateProgressFromAnimator(it) }
      animator.start()
    }
    else {
      _primaryProgress = primaryProgress
      _secondaryProgress = secondaryProgress ?: _secondaryProgress
      invalidate()
    }
  }

  override fun onDraw(canvas: Canvas) {
    if (strokeWidthPercentRadius != -1F) {
      // Example: a measured width of 200 px and a fraction of 0.1 give 200 / 2 * 0.1 = 10 px.
      strokeWidth = measuredWidth / 2 * strokeWidthPercentRadius
      paint.strokeWidth = strokeWidth
    }
    // A stroke is centered on its path, so insetting by half its width keeps the whole stroke
    // inside the padding: a 200 px view with no padding and a 16 px stroke gets bounds from 8 to
    // 192.
    val strokePosCorrection = (strokeWidth / 2)

    arcBounds.set(
        paddingLeft + strokePosCorrection,
        paddingTop + strokePosCorrection,
        width - paddingRight - strokePosCorrection,
        height - paddingBottom - strokePosCorrection)

    if (hasPrimaryProgress || alwaysShowBackground) {
      drawProgressArc(canvas, arcBounds, _primaryProgress, primaryStrokeColor, primaryBackgroundStrokeColor)
    }
    if (hasSecondaryProgress || alwaysShowBackground) {
      // The secondary ring is drawn inside the primary one
      val strokeArcPosCorrection = 2 * strokeWidth
      arcBounds.set(
          arcBounds.left + strokeArcPosCorrection,
          arcBounds.top + strokeArcPosCorrection,
          arcBounds.right - strokeArcPosCorrection,
          arcBounds.bottom - strokeArcPosCorrection)
      drawProgressArc(canvas, arcBounds, _secondaryProgress, secondaryStrokeColor, secondaryBackgroundStrokeColor)
    }
  }

  companion object {
    private val defaultStrokeWidth: Float = dpToPx(8)
    private val defaultPrimaryColor: Int = Color.parseColor("#ffa58dee")
    private val defaultBackgroundColor: Int = Color.parseColor("#26a58dee")

    private fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
  }
}
