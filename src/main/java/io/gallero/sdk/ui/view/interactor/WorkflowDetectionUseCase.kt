/*
 * Runs the scanner built for the current workflow step on one camera frame, checks the result
 * against that step's validation and emits it. When validation returns an error, the flow fails
 * with InvalidDetectionResult instead.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.StepResult
import io.gallero.sdk.ui.entity.workflow.ValidationResult
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class WorkflowDetectionUseCase(private val workflowScannersFactory: WorkflowScannerFactory) {

    fun detect(
        currentStep: WorkflowStep,
        image: ByteArray,
        captureInfo: CaptureInfo,
        finderRectF: RectF?
    ): Flow<StepResult> = flow {
        // A fresh scanner is created on each collection of the returned flow.
        val step = workflowScannersFactory.createScanner(currentStep)
        // A null result from the scanner throws NullPointerException here, ending the flow with
        // that error.
        val stepResult = step.processImage(
            image,
            captureInfo.imageOrientation,
            finderRectF
        )!!
        // A non-null validation result means the detection does not satisfy the step
        @Suppress("UNCHECKED_CAST") (currentStep.workflowStepValidation as WorkflowStep.StepValidation<StepResult>).validate(stepResult)
            ?.run { throw InvalidDetectionResult(this) }
        emit(stepResult)
    }.buffer(1)

    class InvalidDetectionResult(val workflowStepError: ValidationResult) :
        RuntimeException(workflowStepError.message)
}
