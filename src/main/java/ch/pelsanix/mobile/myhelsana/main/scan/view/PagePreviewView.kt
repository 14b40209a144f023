/*
 * Animates a page preview in two chained steps: it fades in and settles in place, then shrinks
 * onto a target rectangle given in screen coordinates. appear runs the first step, and its end
 * listener starts animateScaleTo. After a one-second pause, animateScaleTo scales and moves the
 * view. It then resets the transform, hides the view, clears its ImageView children and invokes
 * the caller's callback.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.children
import ch.pelsanix.mobile.myhelsana.util.setVisibleOrGone

class PagePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private fun animateScaleTo(targetWidth: Float, targetHeight: Float, toX: Int, toY: Int, onEnd: (() -> Unit)?) {

        // Computing scale ratio
        val scaleFactorX = widthRatio(targetWidth)
        val scaleFactorY = heightRatio(targetHeight)

        // Animating
        animate()
            .setStartDelay(1000)
            .setDuration(500)
            .scaleX(scaleFactorX)
            .scaleY(scaleFactorY)
            .translationX(translationXFor(toX, scaleFactorX))
            .translationY(translationYFor(toY, scaleFactorY))
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {

                    // Resetting scale factor and translation for future layout purpose
                    scaleX = 1f
                    scaleY = 1f
                    translationX = 0f
                    translationY = 0f
                    setVisibleOrGone(false)

                    // Releasing bitmaps
                    children.forEach { if (it is ImageView) { it.setImageResource(0) } }

                    // Calling end callback
                    onEnd?.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            .start()
    }

    /**
     * Target size over current measured size; a target of 250 over a width of 1000 gives 0.25. A
     * width of zero, as before layout, makes the ratio infinite.
     */
    private fun widthRatio(targetWidth: Float): Float = targetWidth / this.width

    private fun heightRatio(targetHeight: Float): Float = targetHeight / this.height

    /**
     * Scaling runs about the view's centre, the default pivot, so the left edge moves inward by
     * width*(1-scale)/2. Subtracting that puts the scaled left edge at toX. Example: width 1000,
     * scale 0.25, on-screen x 0 and toX 100 give 100 - 375 = -275, so the edge lands at 375 - 275
     * = 100.
     */
    private fun translationXFor(toX: Int, scaleFactorX: Float): Float {

        val oldX = getOnScreenLocation()[0]
        var scaledTranslationX = (toX - oldX).toFloat()

        // Removing effect of animation scale on translation
        scaledTranslationX -= width * (1 - scaleFactorX) / 2f

        return scaledTranslationX
    }

    /**
     * Same correction as translationXFor, applied vertically, so the scaled top edge lands at toY.
     */
    private fun translationYFor(toY: Int, scaleFactorY: Float): Float {

        val oldY = getOnScreenLocation()[1]
        var scaledTranslationY = (toY - oldY).toFloat()

        // Removing effect of animation scale on translation
        scaledTranslationY -= height * (1 - scaleFactorY) / 2f

        return scaledTranslationY
    }

    private fun getOnScreenLocation(): IntArray {
        val location = IntArray(2)

        this.getLocationOnScreen(location)

        return location
    }

    fun appear(toX: Int, toY: Int, targetWidth: Float, targetHeight: Float, onEnd: (() -> Unit)?) {

        // Starts slightly enlarged and transparent, so the view shrinks to normal size while
        // fading in.
        scaleX = 1.05f
        scaleY = 1.05f
        alpha = 0f

        // The delay is reset to zero because a ViewPropertyAnimator keeps settings from its last
        // run, and animateScaleTo sets one second. This listener likewise replaces any earlier
        // one.
        animate()
            .setDuration(500L)
            .setStartDelay(0L)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // onAnimationEnd also fires after a cancel, so the shrink step follows even
                    // when the fade is cut short.
                    animateScaleTo(targetWidth, targetHeight, toX, toY, onEnd)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            .start()

    }

}
