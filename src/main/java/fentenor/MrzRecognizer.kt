/*
 * Recognizes an MRZ in one image, given as a generic image buffer or an NV21 frame, over the whole
 * image or within finderRect, returning a nullable result.
 */
package fentenor

import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

interface MrzRecognizer {
    fun recognize(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    fun recognizeInRect(image: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult?
    fun recognizeNv21InRect(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult?
}
