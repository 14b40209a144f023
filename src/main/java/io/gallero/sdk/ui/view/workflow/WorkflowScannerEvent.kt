package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.entity.workflow.StepResult
import io.gallero.sdk.ui.entity.workflow.Workflow
import ui.events.CameraEvent

/** Events the workflow screen's view model sends to its screen. */
sealed class WorkflowScannerEvent : CameraEvent {
    /** A step's result was found; the screen plays its sound. */
    object Cancelled : WorkflowScannerEvent()

    /** The workflow ended: the screen returns the workflow and its steps' results. */
    data class FinishWorkflow(val workflow: Workflow, val workflowResults: List<StepResult>) : WorkflowScannerEvent()
}
