/*
 * Resizes a camera finder rectangle to follow detected documents by animating the view's padding.
 * Each successful frame result reaching pelleVioFrameHandler goes to updateFinderLayout. It picks
 * the required aspect ratio nearest to the detected polygon's ratio and fits a rectangle of that
 * ratio inside the visible content area, less minFinderPadding. It then turns that rectangle into
 * equal left/right and equal top/bottom padding, so the finder stays centred. animatePadding moves
 * all four paddings to those targets over 200 ms, and new results are ignored while that animation
 * runs.
 */
package io.gallero.sdk.ui.camera

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import app.camera.FinderAspectRatio
import app.camera.toFinderAspectRatios
import camera.PreviewMode
import camera.Result
import pellevio.PelleVioFrameHandler
import geometry.PolygonMapper
import io.gallero.sdk.core.pellevio.DetectionResult
import kotlin.math.abs

open class AdaptiveFinderOverlayView(context: Context, attr: AttributeSet?) : FinderOverlayView(context, attr) {

    /**
     * Holds the current padding animation. Each animatePadding call replaces it, and
     * updateFinderLayout checks it so that it skips updates while it is running.
     */
    private var paddingAnimator: AnimatorSet = AnimatorSet()

    /**
     * Computes target paddings from one detection result. It returns without change when both
     * finder sizes are fixed, when no required ratios are known, while an animation runs, when the
     * polygon is empty, or when the result is not one of the five OK states.
     */
    fun updateFinderLayout(
        requiredAspectRatios: List<FinderAspectRatio>,
        detectionResult: DetectionResult,
        frameWidth: Int,
        frameHeight: Int,
        frameOrientation: Int,
        polygon: List<PointF>
    ) {

        // A positive fixed size counts as set; with only one of the two set, the method still goes
        // on.
        val fixedWidth = fixedFinderWidthInPx > 0
        val fixedHeight = fixedFinderHeightInPx > 0

        if (fixedWidth && fixedHeight) {
            // Fixed self width and height finder cannot be updated
            return
        }

        if (requiredAspectRatios.isNotEmpty()) {
            setRequiredAspectRatiosInternal(requiredAspectRatios)
        }

        // Reads back the stored ratios, shadowing the parameter, so an empty list from this frame
        // keeps the ratios set by an earlier frame in effect.
        val requiredAspectRatios = this.requiredAspectRatios
        if (requiredAspectRatios.isNullOrEmpty()) return

        val areaIsUpdating = paddingAnimator.isRunning

        val shouldUpdateFinderArea = !areaIsUpdating && polygon.isNotEmpty() && (
            detectionResult == DetectionResult.OK
                || detectionResult == DetectionResult.OK_BUT_BAD_ANGLES
                || detectionResult == DetectionResult.OK_BUT_BAD_ASPECT_RATIO
                || detectionResult == DetectionResult.OK_BUT_TOO_SMALL
                || detectionResult == DetectionResult.OK_OFF_CENTER
            )
        if (shouldUpdateFinderArea) {
            // At 90 or 270 degrees the frame is shown rotated, so its width and height swap in the
            // ratio below.
            val frameOrientationMod180 = frameOrientation % 180

            val contentWidth: Int
            val contentHeight: Int

            // In FIT_IN the frame is letterboxed inside the view. Example: a 1920x1080 frame at 90
            // degrees gives contentRatio 0.5625. In a 1080x2000 view, currentRatio 0.54 is
            // smaller, so the content is 1080 wide and 1920 tall, leaving 40 px bands above and
            // below.
            if (initialPreviewMode == PreviewMode.FIT_IN) {
                val contentRatio = if (frameOrientationMod180 == 0) frameWidth.toDouble() / frameHeight else frameHeight.toDouble() / frameWidth
                val currentRatio = measuredWidth.toDouble() / measuredHeight

                // Get the actual visible rectangle from frame, because when frameOrientation % 180 is not zero, the visible rectangle is frameHeight x frameWidth
                contentWidth = if (currentRatio < contentRatio) measuredWidth else (measuredHeight * contentRatio).toInt()
                contentHeight = if (currentRatio < contentRatio) (measuredWidth / contentRatio).toInt() else measuredHeight
            } else {
                contentWidth = measuredWidth
                contentHeight = measuredHeight
            }

            // add some pixels on sides
            val maxPaddingLeft = contentWidth - 2 * minFinderPadding
            val maxPaddingTop = contentHeight - 2 * minFinderPadding
            val currentRatio = maxPaddingLeft.toDouble() / maxPaddingTop

            // Pick the required aspect ratio closest to the detected polygon's ratio
            var maxDetectionRatio = run {
                val detectionRatio = PolygonMapper.computeAspectRatio(polygon, frameWidth, frameHeight, frameOrientation)
                var minRatio = requiredAspectRatios.first()
                var minDistance = abs(detectionRatio - minRatio.width.toDouble() / minRatio.height)
                requiredAspectRatios.drop(1).forEach { ratio ->
                    val currentRatioDistance = abs(detectionRatio - ratio.width.toDouble() / ratio.height)
                    // The strict comparison means ties keep the earlier ratio. Example: a
                    // detection ratio of 0.7 with candidates 1.0 and 0.75 gives distances 0.3 and
                    // 0.05, so 0.75 is chosen.
                    if (minDistance.compareTo(currentRatioDistance) > 0) {
                        minDistance = currentRatioDistance
                        minRatio = ratio
                    }
                }
                minRatio.width.toDouble() / minRatio.height
            }
            val padding: Int
            val paddingLeftRight: Int
            // Example with a 1080x1920 content area and minFinderPadding 40: usable size
            // 1000x1840, currentRatio about 0.543. A ratio of 0.5 takes this branch: the height
            // stays 1840 with 40 px top and bottom, and the width becomes 920, giving 80 px left
            // and right.
            if (maxDetectionRatio < currentRatio) { // Found required ratio is taller than the current padded finder rect
                // (measuredHeight - contentHeight) / 2 adds the letterbox band, so the finder sits
                // inside the visible content rather than the whole view.
                padding = (measuredHeight - contentHeight) / 2 + minFinderPadding
                paddingLeftRight = ((contentWidth - maxPaddingTop * maxDetectionRatio) / 2).toInt() + (measuredWidth - contentWidth) / 2

            } else { // this is maximum requiredAspectRatio that can be fit in the given size
                // A wider ratio keeps the usable width and shrinks the height. With the same
                // numbers and ratio 0.707, the height is about 1414, so top and bottom padding is
                // (1920 - 1414.4) / 2, truncated to 252, with 40 left and right.
                val currentPadding = ((contentHeight - maxPaddingLeft / maxDetectionRatio) / 2).toInt()
                padding = (measuredHeight - contentHeight) / 2 + currentPadding
                paddingLeftRight = minFinderPadding + (measuredWidth -contentWidth) / 2
            }

            // post defers the animation to the view's message queue, so it starts on the UI
            // thread.
            post {
                animatePadding(paddingLeftRight, padding)
            }
        }
    }

    /**
     * Only Result.Success values reach updateFinderLayout. Missing page ratios are passed as an
     * empty list, so the stored ratios stay in effect. The lambda returns false for every result.
     */
    val pelleVioFrameHandler: PelleVioFrameHandler.ResultListener = PelleVioFrameHandler.ResultListener { result ->
        if (result is Result.Success) {
            val frame = result.value
            updateFinderLayout(
                requiredAspectRatios = frame.requiredPageAspectRatios?.toFinderAspectRatios() ?: emptyList(),
                detectionResult = frame.detectionResult,
                frameWidth = frame.frameWidth,
                frameHeight = frame.frameHeight,
                frameOrientation = frame.frameOrientation,
                polygon = frame.polygon
            )
        }
        false
    }

    /**
     * Does nothing when all four paddings already match the targets. Otherwise it builds one
     * ValueAnimator per side. Each one rewrites only its own side through setPadding and keeps the
     * other three at their current values.
     */
    private fun animatePadding(paddingLeftRight: Int, paddingTopBottom: Int) {
        if (
            paddingRight != paddingLeftRight
            || paddingLeft != paddingLeftRight
            || paddingTop != paddingTopBottom
            || paddingBottom != paddingTopBottom
        ) {
            val paddingRightAnimation = ValueAnimator.ofInt(paddingRight, paddingLeftRight).apply {
                addUpdateListener { animation ->
                    setPadding(paddingLeft, paddingTop, animation.animatedValue as Int, paddingBottom)
                }
            }
            val paddingLeftAnimation = ValueAnimator.ofInt(paddingLeft, paddingLeftRight).apply {
                addUpdateListener { animation ->
                    setPadding(animation.animatedValue as Int, paddingTop, paddingRight, paddingBottom)
                }
            }
            val paddingTopAnimation = ValueAnimator.ofInt(paddingTop, paddingTopBottom).apply {
                addUpdateListener { animation ->
                    setPadding(paddingLeft, animation.animatedValue as Int, paddingRight, paddingBottom)
                }
            }
            val paddingBottomAnimation = ValueAnimator.ofInt(paddingBottom, paddingTopBottom).apply {
                addUpdateListener { animation ->
                    setPadding(paddingLeft, paddingTop, paddingRight, animation.animatedValue as Int)
                    // Only the bottom animator reports to onBottomPaddingChanged and calls
                    // invalidate; the other three only set padding.
                    onBottomPaddingChanged(animation.animatedValue as Int)
                    invalidate()
                }
            }
            // end() snaps any running animation to its final values before a new AnimatorSet
            // replaces it, since the four animators above are created fresh on each call.
            paddingAnimator.end()
            paddingAnimator.cancel()
            paddingAnimator = AnimatorSet().apply {
                playTogether(paddingRightAnimation, paddingLeftAnimation, paddingTopAnimation, paddingBottomAnimation)
                // Duration in milliseconds, applied to all four child animators.
                duration = 200
                start()
            }
        }
    }
}
