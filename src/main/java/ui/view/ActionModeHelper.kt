/*
 * Singleton of view helpers. computeFitScale rotates an image rectangle about its centre and
 * measures the rotated bounds against the view's padded content area. It then returns the smaller
 * axis scale, so the whole rotated image fits. The object also holds a do-nothing ActionMode
 * callback, private scale and mode values, and an animator listener base class that resets a flag
 * on start.
 */
package ui.view

import android.animation.Animator
import android.graphics.Matrix
import android.graphics.RectF
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

object ActionModeHelper {

  private val minScale = 1f
  private val maxScale = 1f

  private val modeNone = 1
  private val modeDrag = 2
  private val modeZoom = 3
  private val modeRotate = 4
  private val modeFling = 5

  /**
   * onCreateActionMode returns false, so an action mode started with this callback is cancelled at
   * once.
   */
  private var actionModeCallback = object : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
      return false
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
      return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
      return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }
  }

  // Returns the scale that fits the rotated image bounds into the view's padded area
  @JvmStatic
  fun computeFitScale(view: View, rotation: Float, imageRect: RectF): Float {
    // Before layout, width and height may still be 0, so the measured size is used instead.
    val viewWidth = if (view.width != 0) view.width else view.measuredWidth
    val viewHeight = if (view.height != 0) view.height else view.measuredHeight
    val viewRect = RectF(
        0f,
        0f,
        (viewWidth - view.paddingLeft - view.paddingRight).toFloat(),
        (viewHeight - view.paddingBottom - view.paddingTop).toFloat()
    )
    val matrix2 = Matrix()
    // Once the image is rotated, it fills a different area.
    matrix2.setRotate(rotation, imageRect.centerX(), imageRect.centerY())
    // mapRect overwrites the caller's imageRect with the rotated bounds.
    matrix2.mapRect(imageRect)
    // Then get the scale
    matrix2.reset()
    matrix2.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.FILL)
    val mValues = FloatArray(9)
    matrix2.getValues(mValues)
    // For a 100x50 image rotated by 90, the bounds become 50x100; against a 200x100 area the
    // scales are 4 and 1, so it returns 1.
    return Math.min(mValues[Matrix.MSCALE_X], mValues[Matrix.MSCALE_Y])
  }

  /**
   * Open so subclasses override only the callbacks they need; the base start callback sets started
   * to false.
   */
  open class FlagResetListener : Animator.AnimatorListener {
    private var started = false
    override fun onAnimationStart(animation: Animator) {
      started = false
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
  }
}
