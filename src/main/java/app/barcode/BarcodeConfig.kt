package app.barcode

/**
 * What the barcode detector accepts: the barcode formats (empty accepts every format), the
 * parsed document types (empty accepts every one) and whether a preview image is made.
 */
data class BarcodeConfig(
    val barcodeFormats: List<BarcodeFormat> = emptyList(),
    val formattedDataTypes: List<FormattedDataType> = emptyList(),
    val previewEnabled: Boolean = false,
)

/**
 * Changes a copy of a detector's config; fields left alone keep their values.
 */
class BarcodeConfigBuilder(private var config: BarcodeConfig) {
    fun setBarcodeFormats(formats: List<BarcodeFormat>) {
        config = config.copy(barcodeFormats = formats)
    }

    fun setFormats(formats: List<FormattedDataType>) {
        config = config.copy(formattedDataTypes = formats)
    }

    fun build(): BarcodeConfig = config
}
