/*
 * Describes a document page scanning step that always asks for a captured page and never for a
 * video frame page. Because both flags are fixed, writeToParcel stores only title, message, the
 * ratio count, each ratio and the validation. The creator reads the same sequence back and
 * rebuilds the step through the constructor. The default validation returns null for every result.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.core.pellevio.PageAspectRatio

data class ScanDocumentPageWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = listOf(),
    override val workflowStepValidation: StepValidation<PelleVioWorkflowStepResult> = ScanDocumentPageStepNoValidation
) :
    WorkflowStep(
        title,
        message,
        requiredAspectRatios,
        wantsCapturedPage = true,
        wantsVideoFramePage = false,
        workflowStepValidation = workflowStepValidation
    ) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(requiredAspectRatios.size)
        // Each ratio is written with its class name, so the creator can recreate it.
        requiredAspectRatios.forEach { parcel.writeParcelable(it, flags) }

        // The validation goes last and must be serializable for the write to succeed.
        parcel.writeSerializable(workflowStepValidation)
    }

    object ScanDocumentPageStepNoValidation : StepValidation<PelleVioWorkflowStepResult> {
        override fun validate(result: PelleVioWorkflowStepResult): ValidationResult? {
            return null
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanDocumentPageWorkflowStep> = ScanDocumentPageWorkflowStepCreator()
    }

    class ScanDocumentPageWorkflowStepCreator : Parcelable.Creator<ScanDocumentPageWorkflowStep> {
        override fun createFromParcel(parcel: Parcel): ScanDocumentPageWorkflowStep {
            val title = parcel.readString()!!
            val message = parcel.readString()!!

            val aspectRatiosSize = parcel.readInt()
            val aspectRatios = ArrayList<PageAspectRatio>(aspectRatiosSize)
            // A count of 0 leaves the list empty; each entry read is forced non-null with !!.
            for (i in 1..aspectRatiosSize) {
                aspectRatios.add(parcel.readParcelable<PageAspectRatio>(ScanDocumentPageWorkflowStep::class.java.classLoader)!!)
            }

            // The cast is unchecked, so the generic result type is not verified at runtime.
            val validation = parcel.readSerializable() as StepValidation<PelleVioWorkflowStepResult>

            // The constructor sets the two fixed flags again.
            return ScanDocumentPageWorkflowStep(title, message, aspectRatios, validation)
        }

        override fun newArray(size: Int): Array<ScanDocumentPageWorkflowStep?> {
            return arrayOfNulls(size)
        }
    }
}
