package camera

import android.graphics.PointF

/**
 * Simplify API access by combining camera image bytes and [CaptureInfo] into one call.
 */
abstract class BaseCaptureCallback : PictureCallback {

    override fun onPictureTaken(
        image: ByteArray,
        imageOrientation: Int,
        finderRect: List<PointF>,
        isCapturedAutomatically: Boolean,
    ) {
        // The finder rectangle is dropped here, and subclasses see only the image and CaptureInfo.
        onCapture(image, CaptureInfo(imageOrientation, isCapturedAutomatically))
    }

    abstract fun onCapture(image: ByteArray, captureInfo: CaptureInfo)

    companion object {

        /**
         * Capture callback that does nothing with captured image data.
         */
        @JvmField
        val noOp: BaseCaptureCallback = object : BaseCaptureCallback() {
            override fun onCapture(image: ByteArray, captureInfo: CaptureInfo) {
                // no op
            }
        }
    }
}
