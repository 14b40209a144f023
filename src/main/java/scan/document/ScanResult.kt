/*
 * Parcelable result of one scan: a status that mirrors the native one, plus an optional cropped
 * image and document.
 */
package scan.document

import android.graphics.Bitmap
import android.os.Parcelable
import io.gallero.genericdocument.entity.GenericDocument
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScanResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?
) : Parcelable {
  /**
   * Prints the label GenericDocumentRecognitionResult, not ScanResult.
   */
  override fun toString(): String =
      "GenericDocumentRecognitionResult(status=$status, croppedImage=$croppedImage, document=$document)"

  enum class RecognitionStatus {
    Success,
    SuccessFound,
    ErrorNothingFound,
    ErrorBadCrop,
    ErrorTooBlurry;
  }
}
