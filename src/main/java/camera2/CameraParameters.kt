package camera2

import android.hardware.Camera

import io.gallero.sdk.exceptions.camera.CameraParametersException

import java.util.Collections

/**
 * Helpers for the android.hardware.Camera API; the extension functions accept null parameters and
 * then do nothing.
 */
object CameraParameters {

    /**
     * A null parameter set or null supported list counts as no supported modes, so every contains
     * check fails.
     */
    private val Camera.Parameters?.focusModes: List<String> get() = this?.supportedFocusModes ?: listOf()

    @JvmStatic
    fun Camera.Parameters?.enableAutoFocus() {
        if (this == null) return

        // Enable autofocus if it is supported and not already active.
        if (this.focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) && this.focusMode != Camera.Parameters.FOCUS_MODE_AUTO) {
            this.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
    }

    @JvmStatic
    fun Camera.Parameters?.enableContinuousFocus() {
        if (this == null) return

        // Preference order is continuous picture, then continuous video, then auto; if none is
        // supported, the current focus mode stays unchanged.
        val focusModes = this.focusModes
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            this.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            this.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            this.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
    }

    /**
     * Gets the largest picture size available w.r.t. area. Throws a CameraParametersException, otherwise.
     *
     * @param parameters the camera parameters which provide a list of supported picture sizes
     * @return the largest picture size that is available
     */
    @JvmStatic
    @Throws(CameraParametersException::class)
    fun largestPictureSize(parameters: Camera.Parameters): Camera.Size {
        // Failing fast on a null or empty list guarantees the loop assigns largestSize at least
        // once.
        val sizes = parameters.supportedPictureSizes
        if (sizes.isNullOrEmpty()) {
            throw CameraParametersException("Could not get a list of camera picture sizes. Camera parameters are invalid.")
        }

        // largest of all - w.r.t. area

        var largestSize: Camera.Size? = null

        // Only a strictly larger area replaces the current pick, so ties keep the earlier size.
        // Example: 4000x3000 (12,000,000) beats 3840x2160 (8,294,400).
        for (size in sizes) {
            if (largestSize != null) {
                val maxArea = largestSize.width * largestSize.height
                val sizeArea = size.width * size.height
                if (sizeArea <= maxArea) {
                    continue  // still largest
                }
            }
            largestSize = size
        }

        return largestSize!!  // NPE will not occur since no exception has been thrown
    }

    /**
     * Gets the picture size which has the largest area w.r.t. its aspect ratio.
     * If there is no picture size with respect to the aspect ratio, the best matching picture size is returned.
     */
    @JvmStatic
    fun closestAspectSize(sizes: List<Camera.Size>, aspect: Double): Camera.Size {
        val comparatorArea = PictureSizeAreaComparator()
        val relevantSizes = ArrayList<Camera.Size>()
        for (size in sizes) {
            // Aspect is width over height, so 1920x1080 gives about 1.778. Sizes within 0.1 of the
            // target count as matching.
            val sizeAspectRatio = size.width.toDouble() / size.height.toDouble()
            // compute relevant aspect
            if (Math.abs(aspect - sizeAspectRatio) < 0.1) {
                relevantSizes.add(size)
            }
        }

        // if there are no relevant sizes (w.r.t. aspect ratio), take the best matching
        if (relevantSizes.isEmpty()) {
            // Collections.min throws NoSuchElementException when sizes itself is empty.
            return Collections.min(sizes, AspectRatioComparator(aspect))
        }

        // else, take the biggest size (w.r.t area)
        return Collections.max(relevantSizes, comparatorArea)
    }

    @JvmStatic
    fun Camera.Parameters?.hasFlash(): Boolean {
        if (this == null) return false

        val flashModes: List<String>? = this.supportedFlashModes
        // A device whose only flash mode is off counts as having no flash; a null or empty list
        // also returns false.
        return !flashModes.isNullOrEmpty() && !(flashModes.size == 1 && flashModes[0] == Camera.Parameters.FLASH_MODE_OFF)
    }

    internal class PictureSizeAreaComparator : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            // Positive when lhs has the larger area; equal areas compare as 0.
            return lhs.width * lhs.height - rhs.width * rhs.height
        }
    }

    internal class AspectRatioComparator(private val targetAspect: Double) : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {

            val currentAspectRatio1 = lhs.width.toDouble() / lhs.height.toDouble()
            val currentAspectRatio2 = rhs.width.toDouble() / rhs.height.toDouble()

            // A smaller distance from the target sorts first. Ties return 1, so Collections.min
            // keeps the first of equally close sizes. Example: with target 1.333, 1.5 (distance
            // 0.167) beats 1.778 (distance 0.444).
            val diffBetweenDiffs = Math.abs(currentAspectRatio1 - targetAspect) - Math.abs(currentAspectRatio2 - targetAspect)
            return if (diffBetweenDiffs >= 0) {
                1
            } else {
                -1
            }
        }
    }
}
