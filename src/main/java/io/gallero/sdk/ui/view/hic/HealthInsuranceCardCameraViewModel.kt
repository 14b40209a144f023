/*
 * Holds the camera screen's state and turns scan results into one-off events. Camera, flash and
 * detection state are exposed as StateFlows that start false. Events such as cancel, error and
 * scanned card go through a UiEventChannel, which the screen collects via getEvents. Callback
 * methods launch coroutines in viewModelScope, so callers need not be suspending, and pending
 * emissions are cancelled when the view model is cleared.
 */
package io.gallero.sdk.ui.view.hic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.Result
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel
import healthcard.HealthInsuranceCardScanner
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.LicenseException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HealthInsuranceCardCameraViewModel(
    override val scanner: HealthInsuranceCardScanner
) : ViewModel(), HealthInsuranceCardCameraViewModelContract {

    private val events = UiEventChannel()

    /**
     * Starts false, and the only code here that writes it is deactivateCamera, so it is never
     * switched on from this class.
     */
    override val cameraActive = MutableStateFlow(false)

    override val flashEnabled = MutableStateFlow(false)

    override val detectionSuccess = MutableStateFlow(false)

    fun getEvents(): Flow<CameraEvent> = events.events

    suspend fun <T : CameraEvent> emitEvent(event: T) = events.emit(event)

    fun deactivateCamera() {
        cameraActive.value = false
    }

    suspend fun emitCancelEvent() {
        emitEvent(UiEvent.CancelEvent)
    }

    fun setFlashEnabled(enabled: Boolean) {
        flashEnabled.value = enabled
    }

    override fun onCancelClicked() {
        // emitCancelEvent suspends, so it runs in a coroutine tied to the view model's lifetime.
        viewModelScope.launch {
            emitCancelEvent()
        }
    }

    override fun toggleFlash() {
        // Read then write: two quick toggles return the value to where it started.
        flashEnabled.value = !flashEnabled.value
    }

    override fun onHealthInsuranceCardScanned(result: Result<HealthInsuranceCardRecognitionResult?, LicenseException>) {
        viewModelScope.launch {
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (result) {
                is Result.Success -> {
                    val scanResult = result.value
                    // A success whose value is null, or whose status is anything other than
                    // SUCCESS, emits nothing and leaves detectionSuccess unchanged.
                    if (scanResult != null && scanResult.status == HealthInsuranceCardDetectionStatus.SUCCESS) {
                        detectionSuccess.value = true
                        emitEvent(CameraViewEvent.HealthInsuranceCardScanned(scanResult))
                    }
                }

                is Result.Failure -> {
                    // The LicenseException is not forwarded. The screen only receives a generic
                    // ErrorEvent, and any earlier detection success is cleared.
                    detectionSuccess.value = false
                    emitEvent(UiEvent.ErrorEvent)
                }
            }
        }
    }

}
