package app.ocr

import android.content.SharedPreferences
import android.net.Uri

/**
 * Provides the URI of the directory where the blob files required by the OCR engine are stored.
 * The path is read from the preferences; "ocr_blobs" is used when none is stored.
 */
class OcrBlobsLocation(preferences: SharedPreferences) {
  /**
   * Parsed once at construction, so this instance does not see later preference changes.
   */
  val blobsUri: Uri = Uri.parse(
    preferences.getString("GALLERO_SDK_OCR_BLOBS_PATH", "ocr_blobs")
  )
}
