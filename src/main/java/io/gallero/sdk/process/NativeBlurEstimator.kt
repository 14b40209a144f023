/*
 * Creates a native blur-estimation instance at construction and passes each bitmap and orientation
 * to it. The native Double result is converted to Float, and finalize frees the instance.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

class NativeBlurEstimator {

    private val nativeHandle: Long = ctor()

    fun estimateBlur(bitmap: Bitmap, orientation: Int): Float {
        return calcBlurBitmap(nativeHandle, bitmap, orientation).toFloat()
    }

    fun finalize() {
        dtor(nativeHandle)
    }

    private external fun ctor(): Long
    private external fun calcBlurBitmap(coreInstancePtr: Long, bitmap: Bitmap, orientation: Int): Double
    private external fun dtor(coreInstancePtr: Long)
}
