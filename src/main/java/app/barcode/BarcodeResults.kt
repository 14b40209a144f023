package app.barcode

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The barcodes found in one frame, with the frame's image data and its preview when they were
 * asked for. The scanner screens return it under "rtuResult".
 */
@Parcelize
class BarcodeResults(
    val barcodes: List<BarcodeResult>,
    val imageData: ByteArray? = null,
    val previewImage: Bitmap? = null,
) : Parcelable
