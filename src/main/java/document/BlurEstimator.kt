/*
 * Abstraction that scores the blur of a bitmap, given an orientation value.
 */
package document

import android.graphics.Bitmap

interface BlurEstimator {

    fun estimate(bitmap: Bitmap, orientation: Int): Float
}
