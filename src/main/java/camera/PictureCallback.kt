/*
 * Receives each captured image with its orientation, finder corner points and auto-capture flag.
 */
package camera

import android.graphics.PointF

interface PictureCallback {
    fun onPictureTaken(image: ByteArray, imageOrientation: Int, finderRect: List<PointF>, isCapturedAutomatically: Boolean)
}
