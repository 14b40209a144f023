/*
 * Describes a machine readable zone scanning step that derives its video frame flag the same way
 * the disability certificate step does: true only when no ratios are required and no captured page
 * is wanted. Unlike the other steps, its validation is a var, so it can be replaced after
 * construction. writeToParcel writes whatever validation the property holds at that moment. The
 * fields are written and read in this order: title, message, ratio count, ratios, captured page
 * flag, validation.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.core.pellevio.PageAspectRatio

data class ScanMachineReadableZoneWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = listOf(),
    override val wantsCapturedPage: Boolean = false,
    override var workflowStepValidation: StepValidation<MachineReadableZoneWorkflowStepResult> = ScanMachineReadableZoneStepNoValidation
) :
    WorkflowStep(
        title,
        message,
        requiredAspectRatios,
        wantsCapturedPage,
        wantsVideoFramePage = requiredAspectRatios.isEmpty() && !wantsCapturedPage,
        workflowStepValidation = workflowStepValidation
    ) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(requiredAspectRatios.size)
        requiredAspectRatios.forEach { parcel.writeParcelable(it, flags) }
        // Stored as 1 or 0 and read back as non-zero means true.
        parcel.writeInt(if (wantsCapturedPage) 1 else 0)

        // The validation object must be serializable, or writing the parcel fails.
        parcel.writeSerializable(workflowStepValidation)
    }

    object ScanMachineReadableZoneStepNoValidation : StepValidation<MachineReadableZoneWorkflowStepResult> {
        override fun validate(result: MachineReadableZoneWorkflowStepResult): ValidationResult? {
            return null
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanMachineReadableZoneWorkflowStep> = ScanMachineReadableZoneWorkflowStepCreator()
    }

    class ScanMachineReadableZoneWorkflowStepCreator : Parcelable.Creator<ScanMachineReadableZoneWorkflowStep> {
        override fun createFromParcel(parcel: Parcel): ScanMachineReadableZoneWorkflowStep {
            val title = parcel.readString()!!
            val message = parcel.readString()!!

            val aspectRatiosSize = parcel.readInt()
            val aspectRatios = ArrayList<PageAspectRatio>(aspectRatiosSize)
            for (i in 1..aspectRatiosSize) {
                // The !! throws if a stored entry reads back as null.
                aspectRatios.add(parcel.readParcelable<PageAspectRatio>(ScanMachineReadableZoneWorkflowStep::class.java.classLoader)!!)
            }

            val wantsCapturedPage = parcel.readInt() != 0

            // The cast is unchecked, so the generic result type is not verified at runtime.
            val validation = parcel.readSerializable() as StepValidation<MachineReadableZoneWorkflowStepResult>

            // wantsVideoFramePage is not stored. The constructor derives it again from the
            // restored ratios and flag.
            return ScanMachineReadableZoneWorkflowStep(title, message, aspectRatios, wantsCapturedPage, validation)
        }

        override fun newArray(size: Int): Array<ScanMachineReadableZoneWorkflowStep?> {
            return arrayOfNulls(size)
        }
    }
}
