// Stand-in for the scanning engine's native MRZ recogniser (engine not in the tree, no registry
// serves it). Without the native OCR it recognises no zone: every call returns null.
package io.gallero.mrzscanner

import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

class MRZRecognizer(private val ocrBlobsPath: String, private val cascadeFilePath: String) {
    fun recognize(jpeg: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? = null

    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? = null

    fun recognizeInRect(jpeg: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? = null

    fun recognizeNv21InRect(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? = null
}
