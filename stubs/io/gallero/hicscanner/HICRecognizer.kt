// Stand-in for the scanning engine's native health insurance card recogniser (engine not in the
// tree, no registry serves it). Without the native model it reads no card: every call returns null.
package io.gallero.hicscanner

import android.graphics.Rect
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

class HICRecognizer(private val modelPath: String) {
    fun recognize(image: ByteArray, width: Int, height: Int, orientation: Int): HealthInsuranceCardRecognitionResult? = null

    fun recognizeInRect(image: ByteArray, width: Int, height: Int, finderRect: Rect, orientation: Int): HealthInsuranceCardRecognitionResult? = null
}
