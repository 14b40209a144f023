/*
 * BlurEstimator that ignores its input and always reports a blur of 0.
 */
package document

import android.graphics.Bitmap

class NoOpBlurEstimator : BlurEstimator {

    override fun estimate(bitmap: Bitmap, orientation: Int): Float = 0f
}
