/*
 * Describes a disability certificate scanning step whose video frame flag is derived from its
 * other inputs rather than passed in. The base step gets wantsVideoFramePage true only when no
 * aspect ratios are required and no captured page is wanted. writeToParcel stores title, message,
 * the ratio count, each ratio, the captured page flag and then the validation. The creator reads
 * the fields back in that same order and passes them to the constructor, which derives the video
 * frame flag again.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.core.pellevio.PageAspectRatio

data class ScanDisabilityCertificateWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    override val requiredAspectRatios: List<PageAspectRatio> = listOf(),
    override val wantsCapturedPage: Boolean = false,
    override val workflowStepValidation: StepValidation<DisabilityCertificateWorkflowStepResult> = ScanDisabilityCertificateStepNoValidation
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
        // writeParcelable also records each ratio's class name, so readParcelable can recreate it
        // with the given class loader.
        requiredAspectRatios.forEach { parcel.writeParcelable(it, flags) }
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (wantsCapturedPage) 1 else 0)

        parcel.writeSerializable(workflowStepValidation)
    }

    object ScanDisabilityCertificateStepNoValidation : StepValidation<DisabilityCertificateWorkflowStepResult> {
        override fun validate(result: DisabilityCertificateWorkflowStepResult): ValidationResult? {
            return null
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanDisabilityCertificateWorkflowStep> = ScanDisabilityCertificateWorkflowStepCreator()
    }

    class ScanDisabilityCertificateWorkflowStepCreator : Parcelable.Creator<ScanDisabilityCertificateWorkflowStep> {
        override fun createFromParcel(parcel: Parcel): ScanDisabilityCertificateWorkflowStep {
            val title = parcel.readString()!!
            val message = parcel.readString()!!

            val aspectRatiosSize = parcel.readInt()
            val aspectRatios = ArrayList<PageAspectRatio>(aspectRatiosSize)
            for (i in 1..aspectRatiosSize) {
                // This class's loader is used to resolve PageAspectRatio; the !! throws if a
                // stored entry reads back as null.
                aspectRatios.add(parcel.readParcelable<PageAspectRatio>(ScanDisabilityCertificateWorkflowStep::class.java.classLoader)!!)
            }

            // Any non-zero value counts as true, matching the 1 that writeToParcel writes for
            // true.
            val wantsCapturedPage = parcel.readInt() != 0

            // The cast is unchecked, so a stored validation of a different result type is not
            // caught here.
            val validation = parcel.readSerializable() as StepValidation<DisabilityCertificateWorkflowStepResult>

            // wantsVideoFramePage is not stored. The constructor derives it again from the
            // restored ratios and flag.
            return ScanDisabilityCertificateWorkflowStep(title, message, aspectRatios, wantsCapturedPage, validation)
        }

        override fun newArray(size: Int): Array<ScanDisabilityCertificateWorkflowStep?> {
            return arrayOfNulls(size)
        }
    }
}
