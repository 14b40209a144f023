/*
 * Shows a full-size white overlay at 0.9 alpha and lets a soft, non-bouncy spring fade it to
 * transparent, then hides it when the animation ends or is cancelled.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

internal class SnapFlashView constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

	private val snapAnimator: SpringAnimation by lazy {
		SpringAnimation(this, DynamicAnimation.ALPHA, 0f).apply {
			spring.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
			spring.stiffness = SpringForce.STIFFNESS_LOW
			// Runs on both completion and cancel, so the view is GONE afterwards.
			addEndListener { animation, canceled, _, _ ->
				visibility = View.GONE
				if(!canceled) {
					animation.cancel()
				}
			}
		}
	}

	init {
		visibility = View.GONE
		setBackgroundColor(Color.WHITE)
	}

	fun hide() {
		post{
			snapAnimator.cancel()
		}
	}

	fun flash() {
		// Posted to the view's queue, so callers on other threads can trigger the flash.
		post{
			alpha = 0.9f
			visibility = View.VISIBLE
			snapAnimator.animateToFinalPosition(0f)
		}
	}
}
