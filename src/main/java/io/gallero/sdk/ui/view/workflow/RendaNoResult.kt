/*
 * Outcomes of a workflow reported as camera events: either the finished workflow with its step
 * results, or cancellation.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.entity.workflow.StepResult
import io.gallero.sdk.ui.entity.workflow.Workflow
import ui.events.CameraEvent

sealed class RendaNoResult : CameraEvent {

    data class FinishWorkflow (
        val workflow: Workflow,
        val workflowResults: List<StepResult>
    ): RendaNoResult()

    object Cancelled : RendaNoResult()
}
