/*
 * Wraps a native image-processing instance. The constructor gets a handle from ctor and throws if
 * it is zero. process passes that handle, the bitmap, the operations string and the forceCpu flag
 * to native code, and finalize releases the handle through dtor.
 */
package io.gallero.sdk.core.processor

import android.graphics.Bitmap

class ImageProcessor {

    private val nativeHandle: Long

    init {
        nativeHandle = ctor()
        if (nativeHandle == 0L) {
            throw IllegalStateException("Failed to create native resources.")
        }
    }

    fun process(image: Bitmap, operations: String, forceCpu: Boolean): Bitmap {
        return processImage(nativeHandle, image, operations, forceCpu)
    }

    fun finalize() {
        dtor(nativeHandle)
    }

    private external fun ctor(): Long

    private external fun dtor(ptr: Long)

    private external fun processImage(
        ptr: Long,
        bitmap: Bitmap,
        operations: String,
        forceCpu: Boolean
    ): Bitmap
}
