/*
 * Null-object scanner: recognizeNv21 always returns null, no types are accepted and clear does
 * nothing, and its zero sharpness makes DocumentRecognizerFrameHandler's constructor throw.
 */
package scan.document

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

class EmptyDocumentScanner : DocumentScanner {
  override fun recognizeNv21(
      nv21: ByteArray,
      width: Int,
      height: Int,
      orientation: Int,
      finderRect: Rect?,
      shouldRecognize: Boolean
  ): ScanResult? = null

  override var sharpnessScore: Float = 0f

  override var acceptedTypes: List<RootDocumentType> = emptyList()

  override fun clear() {

  }
}
