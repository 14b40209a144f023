/*
 * Connects a DocumentScanner to a GenericDocumentPresenter and exposes UI state as flows, plus
 * one-shot events on a shared flow. Scanner results arrive through setResultListener. A recognized
 * scan is forwarded to the presenter, and a failure becomes an ErrorEvent. The init block starts
 * two collectors in viewModelScope: one pushes scanningActive to the presenter, and the other
 * mirrors the presenter's submitEnabled into autoDetection. Both collectors run until the
 * ViewModel is cleared.
 */
package io.gallero.sdk.ui.view.genericdocument

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.Result
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.view.base.PermissionEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import scan.document.DocumentScanner
import scan.document.ScanResult
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel

class GenericDocumentCameraViewModel(
    private val scanningSession: GenericDocumentPresenter,
    private val genericDocumentRecognizer: DocumentScanner,
) : ViewModel(), GenericDocumentView {

    private val eventChannel = UiEventChannel()
    val events: SharedFlow<CameraEvent>
        get() = eventChannel.events

    private val cameraEnabled = MutableStateFlow(false)
    override fun observeCameraEnabled() = cameraEnabled

    private val flashEnabled = MutableStateFlow(false)
    override fun observeSubmitEnabled() = flashEnabled

    private val autoDetection = MutableStateFlow(false)
    override fun observeBusy() = autoDetection

    private val scanningActive = MutableStateFlow(false)

    override val recognizer: DocumentScanner
        get() = genericDocumentRecognizer

    fun disableCamera() {
        cameraEnabled.value = false
    }

    init {
        // Default threshold applied at construction; setMinConfidence later overwrites it on the
        // same scanner instance.
        genericDocumentRecognizer.sharpnessScore = 80f

        // A StateFlow hands its current value to each new collector, so the presenter receives
        // false as soon as this collection starts.
        scanningActive.onEach {
            scanningSession.setCameraEnabled(it)
        }.launchIn(viewModelScope)
        scanningSession.submitEnabled.onEach {
            autoDetection.value = it
        }.launchIn(viewModelScope)
    }

    fun setDocumentTypes(documentTypes: List<RootDocumentType>) {
        recognizer.acceptedTypes = documentTypes
    }

    /**
     * Success results reach the presenter only when their status is RecognitionStatus.Success; any
     * other status is dropped without emitting an event.
     */
    override fun setResultListener(result: Result<ScanResult, LicenseException>) {
        if (result is Result.Success) {
            with(result.value) {
                if (status == ScanResult.RecognitionStatus.Success) {
                    scanningSession.onRecognitionResult(this)
                }
            }
        } else if (result is Result.Failure) {
            viewModelScope.launch {
                emit(UiEvent.ErrorEvent)
            }
        }
    }

    fun setFlashEnabled(enabled: Boolean) {
        flashEnabled.value = enabled
    }

    fun setMinConfidence(minConfidence: Float) {
        recognizer.sharpnessScore = minConfidence
    }

    /**
     * Returns the mutable flow itself, so writes by the caller are forwarded to
     * scanningSession.setCameraEnabled by the init collector.
     */
    fun getScanningActive() = scanningActive

    override fun startScanning() {
        viewModelScope.launch {
            emit(UiEvent.CancelEvent)
        }
    }

    override fun stopScanning() {
        flashEnabled.value = flashEnabled.value.not()
    }

    override fun clearDocuments() {
        viewModelScope.launch {
            emit(PermissionEvent.OpenPermissionSettings)
        }
    }

    /**
     * Declared suspend, so the non-suspending callers above wrap it in viewModelScope.launch.
     */
    suspend fun <T : CameraEvent> emit(event: T) {
        eventChannel.emit(event)
    }

    companion object {

    }
}
