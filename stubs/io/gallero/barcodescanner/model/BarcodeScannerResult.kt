// Stand-in for the barcode engine's scan result and found barcode (the engine is not in the tree
// and no registry serves it).
package io.gallero.barcodescanner.model

import android.graphics.Bitmap
import android.graphics.PointF

class BarcodeScannerResult(val success: Boolean, val detectedBarcodes: List<BarcodeItem>)

class BarcodeItem(
    val rawString: String,
    val rawBytes: ByteArray,
    val pointsList: List<PointF>,
    val type: BarcodeType,
    val formattedResult: BarCodeFormattedResult?,
    val image: Bitmap?,
    val metadata: Map<BarcodeMetadataKey, String>,
)
