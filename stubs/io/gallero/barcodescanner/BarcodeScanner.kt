// Stand-in for the barcode engine's native scanner (its library is not in the tree and no registry
// serves it; the JNI wrapper of the tree stays out of the build). It keeps its settings and finds
// no barcode in any frame.
package io.gallero.barcodescanner

import android.graphics.Rect
import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult

class BarcodeScanner(private var config: BarcodeScannerConfig) {

    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): BarcodeScannerResult =
        BarcodeScannerResult(false, emptyList())

    fun scanInArea(nv21: ByteArray, areaRect: Rect, width: Int, height: Int, orientation: Int): BarcodeScannerResult =
        BarcodeScannerResult(false, emptyList())

    fun setConfig(config: BarcodeScannerConfig) {
        this.config = config
    }

    enum class EngineMode {
        LEGACY,
        LEGACY_FAST,
        NEXT_GEN,
    }
}
