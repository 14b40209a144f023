/*
 * Image view that animates a quarter turn counterclockwise and then bakes the turn into the image
 * orientation. The view itself is rotated and scaled by a property animation. When the animation
 * ends, rotation and scale return to identity and setOrientation applies the new orientation, so
 * the final animated frame matches the redrawn image.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.animation.Animator
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class RotatableImageView(context: Context) : SubsamplingScaleImageView(context) {
	private var animator: ViewPropertyAnimator? = null

	fun animateRotation(onEnd: (() -> Unit)? = null) {
		// Scale factor that keeps the rotated image fitting the view
		fun computeFitRotation(view: SubsamplingScaleImageView, rotation: Float): Float {
			val fw = view.sWidth.toFloat()
			val fh = view.sHeight.toFloat()

			val m = Matrix()
			val dstR = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
			var srcR = RectF(0f, 0f, fw, fh)
			m.setRectToRect(srcR, dstR, Matrix.ScaleToFit.CENTER)
			val values = FloatArray(9)
			m.getValues(values)
			val s = values[Matrix.MSCALE_X]

			m.reset()
			m.setRotate(rotation, srcR.centerX(), srcR.centerY())
			m.mapRect(srcR)
			m.reset()
			m.setRectToRect(srcR, dstR, Matrix.ScaleToFit.CENTER)
			m.getValues(values)
			val rs = values[Matrix.MSCALE_X]

			// s is the fit scale of the unrotated source and rs that of its rotated bounding box.
			// Example: a 2000x1000 source in a 1000x500 view gives s 0.5, and rotated to 1000x2000
			// it gives rs 0.25. The result is 0.5 at orientation 0 and 2 at orientation 90 or 270.
			val scale = rs / s
			return if (orientation == ORIENTATION_0 || orientation == ORIENTATION_180) {
				scale
			} else {
				1 / scale
			}
		}

		val targetRotation = -90f
		val targetScale = computeFitRotation(this, targetRotation)
		animator?.cancel()
		// Captured before the animation starts so that onAnimationEnd steps from the orientation
		// the turn began at.
		val orientation = orientation
		animator = animate()
			.rotation(targetRotation)
			.scaleX(targetScale)
			.scaleY(targetScale)
			.setInterpolator(AccelerateDecelerateInterpolator())
			.setDuration(200)
			.setListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator) {}

				override fun onAnimationEnd(animation: Animator) {
					// Each orientation steps back 90 degrees, and any other value throws.
					val newOrientation = when (orientation) {
						ORIENTATION_0 -> ORIENTATION_270
						ORIENTATION_90 -> ORIENTATION_0
						ORIENTATION_180 -> ORIENTATION_90
						ORIENTATION_270 -> ORIENTATION_180
						else -> throw Exception("invalid orientation: $orientation")
					}
					rotation = 0f
					scaleX = 1f
					scaleY = 1f
					setOrientation(newOrientation)
					onEnd?.invoke()
				}

				override fun onAnimationCancel(animation: Animator) {}

				override fun onAnimationStart(animation: Animator) {}
			})
			.apply {
				start()
			}
	}
}
