/*
 * Camera events: dismissal, or a completed scan carrying its results plus optional image and
 * preview-frame file paths.
 */
package io.gallero.sdk.ui.view.barcode

import app.barcode.BarcodeResults
import ui.events.CameraEvent

sealed class BarcodeCameraEvent : CameraEvent {
    object Dismissed : BarcodeCameraEvent()
    data class BarcodeScanned(
        val result: BarcodeResults,
        val barcodeImagePath: String? = null,
        val barcodePreviewFramePath: String? = null)
        : BarcodeCameraEvent()
}
