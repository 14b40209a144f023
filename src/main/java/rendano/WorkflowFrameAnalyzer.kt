/*
 * Runs the current workflow step's scanner on each camera frame and broadcasts the outcome to
 * registered listeners. handleFrame skips frames while disabled or with no step, then checks the
 * license feature for the step: a disabled feature is reported as a failure, otherwise detect
 * builds a DetectedFrameData and notifies listeners with it. setWorkflowScannersFactory must be
 * called before any frame reaches detect, and the SDK component must already exist. Frame handling
 * locks the analyzer, while the listener set has its own lock.
 */
package rendano

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import app.camera.CameraController

import camera.FrameHandler
import camera.Result
import camera.ResultHandler

import license.DetectionFeature

import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.core.pellevio.PageAspectRatio
import io.gallero.sdk.GalleroSdkComponents as j_2
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.entity.workflow.PelleVioWorkflowStepResult as c_2
import io.gallero.sdk.ui.entity.workflow.PayFormWorkflowStepResult as g_2
import io.gallero.sdk.ui.entity.workflow.ScanBarCodeWorkflowStep as h_2
import io.gallero.sdk.ui.entity.workflow.ScanDisabilityCertificateWorkflowStep as i_2
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep as k_2
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory as o_2
import io.gallero.sdk.ui.entity.workflow.WorkflowStep as p
import io.gallero.sdk.ui.entity.workflow.StepResult as r_2

import logging.LoggerFactory

import java.io.IOException

/**
 * A cached analyzer for providing a simple interface to detect from camera frames using the workflow step set via [setWorkflowStep].
 */
open class WorkflowFrameAnalyzer(context: Context) : FrameHandler {
    /**
     * Snapshot of one analyzed frame. frame holds the raw preview bytes only when the step wants
     * video frame pages; otherwise it is an empty array.
     */
    data class DetectedFrameData(
            val detectionResult: DetectionResult,
            val polygon: List<PointF>,
            val frame: ByteArray,
            val frameOrientation: Int,
            val frameWidth: Int,
            val frameHeight: Int,
            val detectionScore: Double,
            val finderRect: Rect?,
            val rectOfInterest: RectF?,
            val requiredAspectRatios: List<PageAspectRatio>,
            val workflowStepResult: r_2?
    )

    private val galleroSdk = j_2(context)

    private val listeners = mutableSetOf<ResultListener>()

    private val logger = LoggerFactory.getLogger()

    /**
     * Checked at the start of every handleFrame call; while false, frames are ignored and
     * listeners hear nothing.
     */
    private var enabled = true

    private var currentStep: p? = null

    /**
     * Must be set through setWorkflowScannersFactory before a frame reaches detect, or reading it
     * throws.
     */
    private lateinit var workflowScannersFactory: o_2

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.trace()
        if (!enabled) {
            return false
        }

        val currentWorkflowStep = currentStep ?: return false
        // A null component throws here rather than skipping the frame.
        val sdkComponent = galleroSdk.component!!
        val sapManager = sdkComponent.sapManager

        // stop execution if license is invalid, error should be reported to App layer
        if (!sapManager.isFeatureEnabled(resolveFeature(currentWorkflowStep))) {
            // The license failure reaches listeners as Result.Failure, but the frame is still
            // reported as unhandled.
            notifyResult(
                Result.Failure(
                    LicenseException(sapManager.licenseStatus.statusMessage())
                )
            )
            return false
        }
        return detect(currentWorkflowStep, previewFrame)
    }

    private fun detect(workflowStep: p, previewFrame: FrameHandler.Frame): Boolean {
        // Defaults kept when the scanner returns null or a result type not matched below: nothing
        // detected, empty polygon, score 0.0.
        var detectionResult = DetectionResult.ERROR_NOTHING_DETECTED
        var polygon = listOf<PointF>()
        var detectionScore = 0.0

        return try {
            // A new scanner is created from the factory for every frame.
            val step = workflowScannersFactory.createScanner(workflowStep).processPreviewFrame(previewFrame)
            if (step != null) {
                // For g_2 only the polygon is copied, and for c_2 the result, polygon and score
                // are taken. Any other non-null type keeps the defaults but is still passed on as
                // workflowStepResult.
                when (step) {
                    is g_2 -> polygon = step.polygon ?: listOf()
                    is c_2 -> {
                        detectionResult = step.getDetectionResult()
                        polygon = step.getPolygon() ?: listOf()
                        detectionScore = step.getDetectionScore()
                    }
                }
            }

            val frameData = DetectedFrameData(
                    detectionResult = detectionResult,
                    polygon = polygon,
                    frame = if (workflowStep.wantsVideoFramePage) previewFrame.frame else ByteArray(0),
                    frameOrientation = previewFrame.frameOrientation,
                    frameWidth = previewFrame.width,
                    frameHeight = previewFrame.height,
                    detectionScore = detectionScore,
                    finderRect = previewFrame.finderRect,
                    rectOfInterest = previewFrame.visibleRect,
                    requiredAspectRatios = workflowStep.requiredAspectRatios,
                    workflowStepResult = step
            )

            // The frame counts as handled when any listener returns true.
            notifyResult(Result.Success(frameData))
        } catch (e: IOException) {
            LoggerFactory.getLogger().logException(e)
            false
        }
    }

    /**
     * Maps the step's type to the license feature checked in handleFrame; unmatched types map to
     * NoSdkFeature.
     */
    private fun resolveFeature(workflowStep: p): DetectionFeature {
        return when (workflowStep) {
            is k_2 -> DetectionFeature.MRZRecognition
            is h_2 -> DetectionFeature.Barcode
            is i_2 -> DetectionFeature.DisabilityCertRecognition
            is io.gallero.sdk.ui.entity.workflow.ScanPayFormWorkflowStep -> DetectionFeature.PayformDetection
            else -> DetectionFeature.NoSdkFeature
        }
    }

    /**
     * Setter for the listener.
     * @param handler the listener to handle a DetectedFrameData Result.
     */
    fun addListener(handler: ResultListener) {
        synchronized(listeners) {
            listeners.add(handler)
        }
    }

    /**
     * Calls every listener without stopping early and ORs their answers. Holding the listeners
     * lock keeps addListener and removeListener from changing the set during the loop.
     */
    protected fun notifyResult(result: Result<DetectedFrameData, LicenseException>): Boolean {
        var handled = false
        synchronized(listeners) {
            for (listener in listeners) {
                handled = handled or listener.handle(result)
            }
        }
        return handled
    }

    /**
     * Removes the listener.
     * @param handler the listener to remove.
     */
    fun removeListener(handler: ResultListener) {
        synchronized(listeners) {
            listeners.remove(handler)
        }
    }

    interface ResultListener : ResultHandler<DetectedFrameData, LicenseException>

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setWorkflowScannersFactory(workflowScannersFactory: o_2) {
        this.workflowScannersFactory = workflowScannersFactory
    }

    /**
     * Passing null makes handleFrame ignore frames until a step is set again.
     */
    fun setWorkflowStep(workflowStep: p?) {
        currentStep = workflowStep
    }

    /**
     * Factory methods used to create a frame analyzer.
     */
    companion object AnalyzerFactory {
        /**
         * Reuses the controller's analyzer of this class, or builds one from the controller's view
         * context; either way addFrameHandler is called on it. The cast throws if the controller
         * is not a View.
         */
        fun getOrCreate(cameraView: CameraController): WorkflowFrameAnalyzer {
            val result = cameraView.getFrameHandler(WorkflowFrameAnalyzer::class.java)
                    ?: WorkflowFrameAnalyzer((cameraView as View).context)
            cameraView.addFrameHandler(result)
            return result
        }
    }
}
