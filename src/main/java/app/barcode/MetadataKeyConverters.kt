/*
 * Maps the library's metadata key to the app's BarcodeMetadataKey2, constant for constant.
 */
package app.barcode

import io.gallero.barcodescanner.model.BarcodeMetadataKey

fun BarcodeMetadataKey.toMetadataKey(): BarcodeMetadataKey2 =
    when (this) {
        BarcodeMetadataKey.UpcEanExtension -> BarcodeMetadataKey2.UpcEanExtension
    }
