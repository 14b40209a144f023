package io.gallero.sdk.ui.view.generictext

import workflow.StepResult
import ui.events.CameraEvent

/**
 * Events that can get emitted by the ViewModel.
 */
sealed class TextDataScannerEvent : CameraEvent {
    /**
     * Carries the text and image of one scan, tagged with the step name.
     */
    data class TextDataScannerStepScanned(val stepResult: StepResult) : TextDataScannerEvent()
}
