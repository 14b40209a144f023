package app.barcode

/**
 * Gives the formatted data (title and subtitle) shown for a scanned barcode in the batch list. The
 * caller hands its class in the extra FORMATTED_DATA_MAPPER; it needs a no-argument constructor.
 */
fun interface BarcodeDataMapper {
    operator fun invoke(item: BarcodeResult): BarcodeFormattedData
}
