/*
 * Parcelable base for step descriptions: the text to show, the accepted page aspect ratios, the
 * kinds of page the step wants, and a validation hook.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import io.gallero.sdk.core.pellevio.PageAspectRatio
import java.io.Serializable

abstract class WorkflowStep(
    open val title: String,
    open val message: String,
    open val requiredAspectRatios: List<PageAspectRatio>,
    open val wantsCapturedPage: Boolean,
    open val wantsVideoFramePage: Boolean,
    open val workflowStepValidation: StepValidation<out StepResult>
) : Parcelable {

    /**
     * Extends Serializable so that a validator can be written into the parcelable step that holds
     * it.
     */
    interface StepValidation<T : StepResult> : Serializable {
        fun validate(t: T): ValidationResult?
    }
}
