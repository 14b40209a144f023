/*
 * Contract for turning an NV21 camera frame into a nullable ScanResult, configured by accepted
 * document types and a sharpness threshold.
 */
package scan.document

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

interface DocumentScanner {
  var acceptedTypes: List<RootDocumentType>
  var sharpnessScore: Float
  fun recognizeNv21(
      nv21: ByteArray,
      width: Int,
      height: Int,
      orientation: Int,
      finderRect: Rect?,
      shouldRecognize: Boolean
  ): ScanResult?

  fun clear()
}
