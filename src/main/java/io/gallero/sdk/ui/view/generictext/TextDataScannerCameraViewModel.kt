/*
 * Backs the text scanner camera screen: construction loads the scan steps once, screen state lives
 * in state flows, and recognizer results and cancel clicks become events pushed through a private
 * channel that the host reads from events. Each event is emitted from a coroutine in
 * viewModelScope. onCleared empties both the shared step repository and the local list.
 */
package io.gallero.sdk.ui.view.generictext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.Result
import workflow.ScanStep
import workflow.StepRepository
import workflow.StepResult
import textrecognition.GenericTextRecognizer
import textrecognition.ScanResult
import io.gallero.sdk.LicenseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel

/**
 * View model of the text data scanner camera screen.
 */
class TextDataScannerCameraViewModel(override val scanner: GenericTextRecognizer) : ViewModel(), TextDataScanner {

    // UI state
    override val explanationShown = MutableStateFlow(false)
    override val processing = MutableStateFlow(false)
    override val flashEnabled = MutableStateFlow(false)

    override lateinit var currentStep: MutableStateFlow<ScanStep>
    private var steps = listOf<ScanStep>()

    /**
     * Kept private so the host can only collect, never emit; the host reads it only through the
     * events property.
     */
    private val eventBus = UiEventChannel()

    /**
     * The channel for the view model to communicate with the hosting context
     */
    val events: Flow<CameraEvent> get() = eventBus.events


    init {
        // Any exception from loading, including first() on an empty list, is caught and leaves
        // steps empty, which hasSteps() then reports as false.
        steps = runCatching {
            val stepOrder = StepRepository.loadSteps()
            // Start with the first step
            currentStep = MutableStateFlow(stepOrder.first())
            stepOrder
        }.getOrDefault(emptyList())
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            emitCancel()
        }
    }

    override fun toggleFlash() {
        processing.value = !processing.value
    }

    /**
     * Only a Success whose value is non-null, valid and has non-blank text emits a step event,
     * tagged with the first loaded step's name; text made only of spaces is dropped with no event.
     * A Failure sets flashEnabled to false and emits ErrorEvent.
     */
    override fun onGenericTextScanned(result: Result<ScanResult, LicenseException>) {
        viewModelScope.launch {
            when (result) {
                is Result.Success -> {
                    val recognitionResult: ScanResult? = result.value

                    if (recognitionResult != null) {
                        if (recognitionResult.isValid) {
                            // Blank text is ignored
                            if (!recognitionResult.text.isBlank()) {
                                flashEnabled.value = true
                                // The result is assigned to the first step
                                val step = steps.first()
                                emitEvent(TextDataScannerEvent.TextDataScannerStepScanned(stepResult = StepResult(
                                        stepId = step.name,
                                        text = recognitionResult.text,
                                        image = recognitionResult.image)))
                            }
                        }
                    }
                }
                is Result.Failure -> {
                    flashEnabled.value = false
                    emitEvent(UiEvent.ErrorEvent)
                }
            }
        }
    }

    /**
     * True only when init loaded at least one step.
     */
    fun hasSteps() = steps.isNotEmpty()

    /**
     * Cancel is reported to the host as CancelEvent.
     */
    suspend fun emitCancel() = emitEvent(UiEvent.CancelEvent)

    override fun onCleared() {
        // Clears the shared repository as well as the local list, so the loaded steps do not
        // outlive this view model.
        StepRepository.clearSteps()
        steps = emptyList()
        super.onCleared()
    }

    fun hideExplanation() {
        explanationShown.value = false
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        this.processing.value = flashEnabled
    }

    /**
     * The bound lets both TextDataScannerEvent and UiEvent values pass through the one channel
     * behind events.
     */
    suspend fun <T : CameraEvent> emitEvent(event: T) {
        eventBus.emit(event)
    }
}
