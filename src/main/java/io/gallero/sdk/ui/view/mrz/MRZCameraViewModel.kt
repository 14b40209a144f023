package io.gallero.sdk.ui.view.mrz

import camera.Result
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.LicenseException
import kotlinx.coroutines.flow.StateFlow
import fentenor.MrzRecognizer

interface MRZCameraViewModel {

    val scannerConfig: MrzRecognizer
    /**
     * The loading state: set when a result is accepted while scanning is enabled, cleared on a
     * failure. Each value drives the scanner handler's isEnabled flag in MRZCameraView, which is
     * off while loading.
     */
    val loading: StateFlow<Boolean>
    val cameraReady: StateFlow<Boolean>
    /**
     * Re-read each time the camera opens to restore the flash state.
     */
    val flashEnabled: StateFlow<Boolean>

    fun mrzCodeScanned(result: Result<MRZRecognitionResult?, LicenseException>)

    fun toggleFlash()
    fun onCancelClicked()
}
