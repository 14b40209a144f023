/*
 * Filters camera MRZ reads and turns a confirmed read into a session result and a UI event.
 * mrzCodeScanned drops failed reads and buffers new ones. It accepts a read only when it matches a
 * buffered one, then clears the buffer. Flash, loading and camera-ready state live in state flows,
 * and events go out through one channel.
 */
package io.gallero.sdk.ui.view.mrz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.LicenseException
import camera.Result
import fentenor.MrzRecognizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.LinkedList
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel

internal class MrzCameraViewModel(
    private val mrzScanner: MrzRecognizer,
    private val mrzScanningSession: MrzScanningSession
) : ViewModel(), MRZCameraViewModel {

    private val eventChannel = UiEventChannel()

    override val cameraReady = MutableStateFlow(false)
    override val loading = MutableStateFlow(false)
    override val flashEnabled = MutableStateFlow(false)

    /**
     * Holds at most three earlier unconfirmed reads, oldest first.
     */
    private val mrzResults: MutableList<MRZRecognitionResult> = LinkedList()

    companion object {}

    override val scannerConfig: MrzRecognizer
        get() = mrzScanner

    val events: SharedFlow<CameraEvent>
        get() = eventChannel.events

    var scanningEnabled: Boolean = true

    override fun onCancelClicked() {
        viewModelScope.launch {
            emitEvent(UiEvent.CancelEvent)
        }
    }

    override fun toggleFlash() {
        flashEnabled.value = !flashEnabled.value
    }

    fun resetCameraReady() {
        cameraReady.value = false
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        this.flashEnabled.value = flashEnabled
    }

    override fun mrzCodeScanned(result: Result<MRZRecognitionResult?, LicenseException>) {
        viewModelScope.launch {
            when (result) {
                is Result.Success -> {
                    val mrzResult = result.value
                    // A null value, a failed recognition or any failed check digit ends this frame
                    // and leaves the buffer unchanged.
                    if (mrzResult == null ||
                        !mrzResult.recognitionSuccessful ||
                        !mrzResult.checkDigits.all { it.successfullyValidated }
                    ) {
                        return@launch
                    }
                    // a result is only accepted once it was recognized in an earlier frame as well
                    if (!isDuplicate(mrzResult)) {
                        // With three reads stored, adding a fourth makes the size 4, and
                        // trimResults then drops the oldest, leaving three.
                        mrzResults.add(mrzResult)
                        trimResults()
                        return@launch
                    }
                    // When scanningEnabled is false the result is still emitted, and only the
                    // loading flag stays unchanged.
                    if (scanningEnabled) {
                        // show the loading state
                        loading.value = true
                    }
                    mrzScanningSession.emitResult(mrzResult)
                    emitEvent(MrzEvent.MrzScanned(mrzResult))
                    // Clearing means the next accepted read again needs two matching frames.
                    mrzResults.clear()
                }
                is Result.Failure -> {
                    // A license failure clears loading and sends a generic error event.
                    loading.value = false
                    emitEvent(UiEvent.ErrorEvent)
                }
            }
        }
    }

    private fun trimResults() {
        if (mrzResults.size >= 4) mrzResults.removeFirst()
    }

    /**
     * True when a single buffered result has, for every field of the new read, a field with the
     * same name and value; a read with no fields matches any buffered result.
     */
    private fun isDuplicate(newValue: MRZRecognitionResult): Boolean = mrzResults.any { oldValue ->
        newValue.fields.all { newField ->
            oldValue.fields.any { oldField -> newField.value == oldField.value && newField.name === oldField.name }
        }
    }

    suspend fun <T : CameraEvent> emitEvent(event: T) = eventChannel.emit(event)
}
