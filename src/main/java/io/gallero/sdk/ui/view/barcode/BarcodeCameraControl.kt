package io.gallero.sdk.ui.view.barcode

import app.barcode.BarcodeResults
import camera.Result
import barcode.FrameDetector
import io.gallero.sdk.LicenseException
import kotlinx.coroutines.flow.StateFlow

/**
 * State is exposed as StateFlow, so a new observer at once gets the current readiness, flash,
 * loading and scanning values.
 */
interface BarcodeCameraControl {
    fun onCancelClicked()
    fun toggleFlash()
    val cameraReady: StateFlow<Boolean>
    val flashEnabled: StateFlow<Boolean>
    val loading: StateFlow<Boolean>
    val cameraConfig: FrameDetector
    fun resetScanner()
    fun barcodeScanned(result: Result<BarcodeResults?, LicenseException>)
    val scanningEnabled: StateFlow<Boolean>
    fun pageSnapped(image: ByteArray, frameIndex: Int)
}
