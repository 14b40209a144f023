/*
 * Describes a workflow step whose result type is PayFormWorkflowStepResult. Every field has a
 * default, so the step can be built empty, and it always passes false for wantsVideoFramePage.
 */
package io.gallero.sdk.ui.entity.workflow

import io.gallero.sdk.core.pellevio.PageAspectRatio
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScanPayFormWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = listOf(),
    override val wantsCapturedPage: Boolean = false,
    override val workflowStepValidation: WorkflowStep.StepValidation<PayFormWorkflowStepResult> = NoValidation
) : WorkflowStep(
    title,
    message,
    requiredAspectRatios,
    wantsCapturedPage,
    false,
    workflowStepValidation
) {
    /**
     * The default validator returns null for every result, whatever the result holds.
     */
    @Suppress("unused")
    object NoValidation : WorkflowStep.StepValidation<PayFormWorkflowStepResult> {
        override fun validate(t: PayFormWorkflowStepResult): ValidationResult? {
            return null
        }
    }
}
