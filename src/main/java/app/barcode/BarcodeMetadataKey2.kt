package app.barcode

/**
 * Keys of additional metadata returned with decoded barcodes.
 */
enum class BarcodeMetadataKey2 {
    /**
     * UPC/EAN extension; its value is appended to the barcode text in [BarcodeResult.displayText].
     */
    UpcEanExtension,
}
