/*
 * Converts an app-level BarcodeConfig into the core BarcodeScannerConfig, passing the scan
 * parameters in constructor order.
 */
package barcode

import app.barcode.BarcodeConfig
import app.barcode.toBarcodeType
import io.gallero.barcodescanner.model.BarcodeScannerConfig

fun BarcodeConfig.toCore() = BarcodeScannerConfig(
    barcodeFormats().map { it.toBarcodeType() },
    scanMode().toCoreMode(),
    parameters().scanStride(),
    parameters().roiYOffset(),
    parameters().roiHeight(),
    parameters().imageScaling(),
    parameters().recognitionModes().map { it.flag() }.reduce { acc, i -> acc or i },
    parameters().engineMode(),
    parameters().languageHints(),
)
