/*
 * View model for the business-card scanner that keeps UI state in state flows and turns snapped
 * images into scanned pages. Each snap runs the detect-and-save use case and appends the resulting
 * pages to a shared list. Unless auto-capture is on and still below the maximum count, it then
 * emits a save-and-finish event carrying that list. Save and cancel clicks emit their events on a
 * UI event channel, which is read through getEvents.
 */
package io.gallero.sdk.ui.view.multiple_objects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scan.Page
import camera.CaptureInfo
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.util.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LoggerFactory
import multipleobjects.MultipleObjectsDetector
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel

class BusinessCardsScannerViewModel(
    private val scanner: MultipleObjectsDetector,
    private val detectSaveUseCase: DetectSaveMultipleObjectsUseCase,
) : ViewModel(), BusinessCardsScanner {

    /**
     * Null means no upper limit, so auto-capture keeps scanning after every snap.
     */
    private var maxCount: Int? = null

    private val events = UiEventChannel()
    private var savingJob: Job? = null
    private val isDetecting = MutableStateFlow(false)
    private val isSaving = MutableStateFlow(false)
    internal val flashOn: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val autoCapture: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val snapCount: MutableStateFlow<Int> = MutableStateFlow(0)
    private var enabled = true
    private val logger: Logger by lazy { LoggerFactory.getLogger() }
    /**
     * Pages from all snaps, only ever appended to here, so the snap count and the saved result
     * cover every snap handled by this view model.
     */
    private val scannedCards: MutableList<Page> = mutableListOf()


    override fun onSaveClicked() {
        viewModelScope.launch {
            emitSave()
        }
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            emitCancel()
        }
    }

    override fun toggleAutoCapture() {
        autoCapture.value = !autoCapture.value
    }

    override fun toggleFlash() {
        flashOn.value = !flashOn.value
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enable: Boolean) {
        this.enabled = enable
    }

    fun setAutoCapture(autoCapture: Boolean) {
        this.autoCapture.value = autoCapture
    }

    fun setFlashOn(flashOn: Boolean) {
        this.flashOn.value = flashOn
    }

    override fun getScanner(): MultipleObjectsDetector {
        return scanner
    }

    fun scanWith(params: MultipleObjectsDetector.Params) {
        scanner.setParams(params)
    }
    fun setMaxCount(count: Int) {
        this.maxCount = count
    }
    override fun onImageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        viewModelScope.launch {
            // Set at once so the UI can show progress. It is cleared only when auto-capture
            // continues or the flow fails, not on the save path.
            isProcessing.value = true
            // A newer snap cancels the previous detect-and-save collection, so pages that
            // collection had not yet delivered are never added.
            savingJob?.cancel()
            savingJob =
                detectSaveUseCase.detectAndSave(image, captureInfo)
                    .onEach {
                        scannedCards.addAll(it)

                        // In auto-capture mode keep scanning until the maximum count is reached
                        val isBelow = maxCount?.let { scannedCards.size < maxCount!! } ?: true
                        if (autoCapture.value && isBelow) {
                            isProcessing.value = false
                            // Holds the total page count, so one snap with several cards can raise
                            // it by more than one.
                            snapCount.value = scannedCards.size
                        } else {
                            emitSave()
                        }
                    }
                    .catch { error ->
                        isProcessing.value = false
                        logger.logException(error)
                    }
                    .flowOn(Dispatchers.Default)
                    .launchIn(viewModelScope)
        }
    }

    fun getEvents() = events.events

    /**
     * Returns the mutable flow, so callers holding the concrete type can also write to it.
     */
    override fun getSnapCount(): MutableStateFlow<Int> {
        return snapCount
    }
    override fun getAutoCapture(): MutableStateFlow<Boolean> {
        return autoCapture
    }

    override fun isDetecting(): MutableStateFlow<Boolean> {
        return isDetecting
    }

    override fun isProcessing(): MutableStateFlow<Boolean> {
        return isProcessing
    }
    override fun getFlashOn(): MutableStateFlow<Boolean> {
        return flashOn
    }

    override fun isSaving(): MutableStateFlow<Boolean> {
        return isSaving
    }

    internal suspend fun emitCancel() {
        emitEvent(UiEvent.CancelEvent)
    }

    suspend fun <T : CameraEvent> emitEvent(event: T) {
        events.emit(event)
    }

    internal suspend fun emitSave() {
        // Emits the accumulated list of pages from every snap so far.
        emitEvent(MultipleObjectsResult.SaveAndFinish(scannedCards))
    }
}
