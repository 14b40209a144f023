package io.gallero.sdk.ui.view.generictext

import camera.Result
import workflow.ScanStep
import textrecognition.GenericTextRecognizer
import textrecognition.ScanResult
import io.gallero.sdk.LicenseException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State the camera view observes and the actions it triggers while scanning text data.
 */
interface TextDataScanner {

    /**
     * True while the explanation is displayed.
     */
    val explanationShown: MutableStateFlow<Boolean>

    /** The state of the current step that is being scanned. */
    val currentStep: MutableStateFlow<ScanStep>

    /** The state that shows if the scanner is currently processing an image. */
    val processing: MutableStateFlow<Boolean>

    /** The state that shows if the preview flash is enabled. */
    val flashEnabled: MutableStateFlow<Boolean>

    /** Handling of the generic text recognition result. */
    fun onGenericTextScanned(result: Result<ScanResult, LicenseException>)

    /** The scanner that will be used to scan the document data. */
    val scanner: GenericTextRecognizer

    /*** Capture Actions */
    fun toggleFlash()
    fun onCancelClicked()
}
