/*
 * Implements BlurEstimator by handing each call to one NativeBlurEstimator that is created with
 * the adapter and reused.
 */
package document

import android.graphics.Bitmap
import io.gallero.sdk.process.NativeBlurEstimator

class NativeBlurEstimatorAdapter : BlurEstimator {

    private val estimator = NativeBlurEstimator()

    override fun estimate(bitmap: Bitmap, orientation: Int): Float {
        return estimator.estimateBlur(bitmap, orientation)
    }
}
