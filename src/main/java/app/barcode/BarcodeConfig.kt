package app.barcode

import io.gallero.barcodescanner.BarcodeScanner

/**
 * What the barcode detector accepts: the barcode formats, the parsed document types (empty accepts
 * every one), whether a preview image is made, and how the engine scans.
 */
data class BarcodeConfig(
    private val barcodeFormats: List<BarcodeFormat> = BarcodeFormat.defaultFormats,
    val formattedDataTypes: List<FormattedDataType> = emptyList(),
    val previewEnabled: Boolean = false,
    private val scanMode: ScanMode = ScanMode.SINGLE,
    private val parameters: Parameters = Parameters(),
    val scannerConfig: BarcodeScannerConfig2 = BarcodeScannerConfig2(),
) {
    fun barcodeFormats(): List<BarcodeFormat> = barcodeFormats

    fun scanMode(): ScanMode = scanMode

    fun parameters(): Parameters = parameters

    /**
     * Whether the engine stops at the first barcode of a frame or reports every one.
     */
    enum class ScanMode {
        SINGLE, MULTIPLE;

        fun toCoreMode(): Int = ordinal
    }

    /**
     * Recognition modes are sent to the engine as one set of flags.
     */
    enum class RecognitionMode(private val flag: Int) {
        STANDARD(1), INVERTED(2);

        fun flag(): Int = flag
    }

    /**
     * Every frame is scanned, over the whole height, at full scale, unless set otherwise.
     */
    data class Parameters(
        private val scanStride: Int = 1,
        private val roiYOffset: Float = 0f,
        private val roiHeight: Float = 1f,
        private val imageScaling: Float = 1f,
        private val recognitionModes: List<RecognitionMode> = listOf(RecognitionMode.STANDARD),
        private val engineMode: BarcodeScanner.EngineMode = BarcodeScanner.EngineMode.NEXT_GEN,
        private val languageHints: List<String> = emptyList(),
    ) {
        fun scanStride() = scanStride
        fun roiYOffset() = roiYOffset
        fun roiHeight() = roiHeight
        fun imageScaling() = imageScaling
        fun recognitionModes() = recognitionModes
        fun engineMode() = engineMode
        fun languageHints() = languageHints
    }
}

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

    fun setEngineMode(engineMode: BarcodeScanner.EngineMode) {
        config = config.copy(parameters = config.parameters().copy(engineMode = engineMode))
    }

    fun setScannerConfig(scannerConfig: BarcodeScannerConfig2) {
        config = config.copy(scannerConfig = scannerConfig)
    }

    fun setPreviewEnabled(previewEnabled: Boolean) {
        config = config.copy(previewEnabled = previewEnabled)
    }

    fun build(): BarcodeConfig = config
}
