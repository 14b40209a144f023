/*
 * Adapts the SDK's NativeGenericDocumentScanner to DocumentScanner. Construction locates the OCR
 * blob directory, turns an IOException into OcrBlobRuntimeException and creates the native scanner
 * there. Every later property write is forwarded at once, and scan results are mapped through
 * toScanResult.
 */
package scan.document

import android.graphics.Rect
import app.blob.BlobManager
import io.gallero.genericdocument.NativeGenericDocumentScanner
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import java.io.IOException

class NativeDocumentScanner(blobManager: BlobManager) : DocumentScanner {
  private val nativeScanner: NativeGenericDocumentScanner

  override var acceptedTypes: List<RootDocumentType> = RootDocumentType.ALL_TYPES
    set(value) {
      field = value
      nativeScanner.setAcceptedDocumentTypes(field.map { toDocumentType(it) })
    }

  override var sharpnessScore: Float = 0f
    set(value) {
      field = value
      nativeScanner.setAcceptedSharpnessScore(value)
    }

  /**
   * Property initializers set the backing fields without running the custom setters, so the
   * starting values of zero sharpness and all types must be pushed to the native scanner here.
   */
  init {
    val dataPath = try {
      blobManager.getOcrBlobsDirectory().path
    } catch (e: IOException) {
      throw OcrBlobRuntimeException("OCR trained data is not available.")
    }
    nativeScanner = NativeGenericDocumentScanner(dataPath, true)
    nativeScanner.setAcceptedSharpnessScore(sharpnessScore)
    nativeScanner.setAcceptedDocumentTypes(acceptedTypes.map { toDocumentType(it) })
  }

  override fun recognizeNv21(
      nv21: ByteArray,
      width: Int,
      height: Int,
      orientation: Int,
      finderRect: Rect?,
      shouldRecognize: Boolean
  ): ScanResult? {
    val jniResult = nativeScanner.scanNv21(nv21, width, height, orientation, finderRect, shouldRecognize)
    return toScanResult(jniResult)
  }

  override fun clear() {
    nativeScanner.clear()
  }
}
