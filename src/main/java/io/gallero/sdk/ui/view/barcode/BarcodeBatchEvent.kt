/*
 * Batch camera events: a finished scan carrying its barcode results, or an idle state.
 */
package io.gallero.sdk.ui.view.barcode

import app.barcode.BarcodeResult
import ui.events.CameraEvent

sealed class BarcodeBatchEvent : CameraEvent {
    data class BarcodesScanFinished(val barcodes: List<BarcodeResult>) : BarcodeBatchEvent()
    object Idle : BarcodeBatchEvent()
}
