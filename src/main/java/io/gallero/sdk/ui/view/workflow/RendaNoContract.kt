/*
 * Defines the calls a workflow scanning screen's logic must support. There are lifecycle controls
 * (start, reset, pause, resume, release) and two inputs: raw camera frames with their capture
 * info, and analyzer detections. There are two output streams, validation events and workflow
 * steps. Boolean UI states such as auto-snap, progress, torch and loading are handed out as
 * MutableStateFlow, so a caller can both observe and set them.
 */
package io.gallero.sdk.ui.view.workflow

import camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.ValidationResult
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import rendano.WorkflowFrameAnalyzer

interface RendaNoContract {

    fun startScanning()
    fun reset()
    fun pause()
    fun resume()
    fun release()


    val events: Flow<ValidationResult?>
    fun getConfiguration(): WorkflowScannerFactory
    fun handleDetection(detectedFrame: WorkflowFrameAnalyzer.DetectedFrameData)

    val frames: Flow<WorkflowStep>

    fun onFrame(imageData: ByteArray, captureInfo: CaptureInfo)

    fun observeAutoSnap(): MutableStateFlow<Boolean>
    fun observeProgress(): MutableStateFlow<Boolean>
    fun observeCapturing(): MutableStateFlow<Boolean>
    fun observeFocus(): MutableStateFlow<Boolean>

    fun observeTorch(): MutableStateFlow<Boolean>

    fun observeLoading(): MutableStateFlow<Boolean>
}
