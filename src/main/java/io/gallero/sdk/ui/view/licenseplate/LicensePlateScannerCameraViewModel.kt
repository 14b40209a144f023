/*
 * Keeps four boolean StateFlows and a KeyHolder that the scanner screen reads through the
 * LicensePlateViewModel overrides, and turns camera frame results into CameraEvents on the events
 * flow. Each override getter returns a private flow with a different name, so writing through an
 * override changes that backing flow. setResultCallback drops invalid or blank-text frames, sets
 * cameraReady, maps the frame with ResultMapper and sends LicensePlateScanned, while a failure
 * clears cameraReady and sends ErrorEvent. pauseScanning and resumeScanning always change
 * flashEnabled and cameraReady together.
 */
package io.gallero.sdk.ui.view.licenseplate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.Result
import mapper.ResultMapper
import io.gallero.sdk.LicenseException
import keys.KeyHolder
import platescanner.FrameResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel

internal class LicensePlateScannerCameraViewModel(scanner: KeyHolder) : ViewModel(),
    LicensePlateViewModel {

    private val scanner: KeyHolder = scanner

    private val eventChannel = UiEventChannel()
    val events: Flow<CameraEvent> get() = eventChannel.events

    /**
     * The overrides below hand out these flows themselves, not copies, so for example
     * flashEnabled.value = true sets paused to true.
     */
    private val dialogVisible = MutableStateFlow(false)
    override val scanningActive get() = dialogVisible

    private val busy = MutableStateFlow(false)
    override val cameraReady get() = busy

    internal val flashOn = MutableStateFlow(false)
    override val autoDetectEnabled get() = flashOn

    private val paused = MutableStateFlow(false)
    override val flashEnabled get() = paused

    override val cameraConfiguration get() = scanner

    init {
        // Runs once when the model is built, before start or any frame result.
        cameraConfiguration.setEnabled(false)
    }

    override fun reset() {
        cameraConfiguration.clearResults()
    }

    fun resumeScanning() {
        flashEnabled.value = false
        cameraReady.value = false
    }

    fun pauseScanning() {
        flashEnabled.value = true
        cameraReady.value = true
    }

    fun hideDialog() {
        scanningActive.value = false
    }

    private suspend fun emitCancelEvent() {
        sendEvent(UiEvent.CancelEvent)
    }

    fun setFlashOn(on: Boolean) {
        autoDetectEnabled.value = on
    }

    override fun start() {
        // Launched in viewModelScope, so an unsent event is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            emitCancelEvent()
        }
    }

    override fun stop() {
        // Flips rather than clears the flag, so two calls in a row restore it: false becomes true,
        // then false again.
        autoDetectEnabled.value = !autoDetectEnabled.value
    }

    override fun setResultCallback(result: Result<FrameResult, LicenseException>) {
        viewModelScope.launch {
            when (result) {
                is camera.Result.Success -> {
                    // A Success with a null value sends nothing and leaves cameraReady unchanged.
                    result.value?.let {
                        // Allow only if scan was successful
                        if (!it.isValid || it.text.isNullOrBlank()) {
                            return@let
                        }
                        // Set before mapping, so the flag is already true when the event is sent.
                        cameraReady.value = true
                        val detectorResult = ResultMapper.toResult(it)
                        sendEvent(LicensePlateEvent.LicensePlateScanned(rtuResult = detectorResult))
                    }
                }

                is camera.Result.Failure -> {
                    // A failure sends only an ErrorEvent; the exception itself is not passed on.
                    cameraReady.value = false
                    sendEvent(UiEvent.ErrorEvent)
                }
            }
        }
    }

    suspend fun <T : CameraEvent> sendEvent(event: T) {
        eventChannel.emit(event)
    }
}
