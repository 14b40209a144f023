// Stand-in for the barcode engine's scanner settings (the engine is not in the tree and no registry
// serves it).
package io.gallero.barcodescanner.model

import io.gallero.barcodescanner.BarcodeScanner

class BarcodeScannerConfig(
    val barcodeFormats: List<BarcodeType>,
    val scanMode: Int,
    val scanStride: Int,
    val roiYOffset: Float,
    val roiHeight: Float,
    val imageScaling: Float,
    val recognitionModes: Int,
    val coreEngineMode: BarcodeScanner.EngineMode,
    val languageHints: List<String>,
)
