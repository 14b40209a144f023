/*
 * State and actions a health insurance card camera screen needs from its view model: three
 * read-only boolean flows, the scanner, and callbacks for cancel, flash toggling and scan results.
 */
package io.gallero.sdk.ui.view.hic

import camera.Result
import healthcard.HealthInsuranceCardScanner
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.LicenseException
import kotlinx.coroutines.flow.StateFlow

interface HealthInsuranceCardCameraViewModelContract {

    val cameraActive: StateFlow<Boolean>

    val flashEnabled: StateFlow<Boolean>

    val detectionSuccess: StateFlow<Boolean>

    val scanner: HealthInsuranceCardScanner

    fun onCancelClicked()

    fun toggleFlash()

    fun onHealthInsuranceCardScanned(result: Result<HealthInsuranceCardRecognitionResult?, LicenseException>)
}
