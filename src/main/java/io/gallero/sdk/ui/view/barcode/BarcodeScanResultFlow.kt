/*
 * Shared channel for barcode results: publish pushes each result into a hot flow, and collectors
 * of barcodeResults receive it.
 */
package io.gallero.sdk.ui.view.barcode

import app.barcode.BarcodeResults
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BarcodeScanResultFlow {
    private val mutableBarcodeResults = MutableSharedFlow<BarcodeResults>(extraBufferCapacity = Int.MAX_VALUE)
    val barcodeResults: SharedFlow<BarcodeResults>
        get() = mutableBarcodeResults

    fun publish(barcodeScanningResult: BarcodeResults) {
        // The flow keeps no replay, so a result published while nobody collects is lost.
        mutableBarcodeResults.tryEmit(barcodeScanningResult)
    }
}
