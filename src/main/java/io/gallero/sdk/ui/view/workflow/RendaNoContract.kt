package io.gallero.sdk.ui.view.workflow

import camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.ValidationResult
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import kotlinx.coroutines.flow.f0_2
import kotlinx.coroutines.flow.w_2
import rendano.WorkflowFrameAnalyzer

/**
 * Scanning is driven through start, pause, resume, reset and release. Camera frames arrive through
 * onFrame, and the observe methods expose boolean view states.
 */
interface RendaNoContract {

    fun startScanning()
    fun reset()
    fun pause()
    fun resume()
    fun release()


    fun getEvents(): w_2<ValidationResult?>
    fun getConfiguration(): WorkflowScannerFactory
    fun handleDetection(detectedFrame: WorkflowFrameAnalyzer.DetectedFrameData)

    fun getFrames(): w_2<WorkflowStep>

    /**
     * Takes each camera frame as raw bytes together with its capture details.
     */
    fun onFrame(imageData: ByteArray, captureInfo: CaptureInfo)

    fun observeAutoSnap(): f0_2<Boolean>
    fun observeProgress(): f0_2<Boolean>
    fun observeCapturing(): f0_2<Boolean>
    fun observeFocus(): f0_2<Boolean>

    fun observeTorch(): f0_2<Boolean>

    fun observeLoading(): f0_2<Boolean>
}
