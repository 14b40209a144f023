// Stand-in for the scanning engine's native generic-document scanner (the engine is not in the
// tree and no registry serves it). It keeps its settings and finds no document in any frame.
package io.gallero.genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.GenericDocumentScanResult

class NativeGenericDocumentScanner(private val dataPath: String, private val enableRecognition: Boolean) {
    private var sharpnessScore = 0f
    private var documentTypes = emptyList<GenericDocumentScanResult.DocumentType>()

    fun setAcceptedSharpnessScore(score: Float) {
        sharpnessScore = score
    }

    fun setAcceptedDocumentTypes(types: List<GenericDocumentScanResult.DocumentType>) {
        documentTypes = types
    }

    fun scanNv21(
        nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean
    ): GenericDocumentScanResult =
        GenericDocumentScanResult(GenericDocumentScanResult.RecognitionStatus.ErrorNothingFound, null, null)

    fun clear() {}
}
