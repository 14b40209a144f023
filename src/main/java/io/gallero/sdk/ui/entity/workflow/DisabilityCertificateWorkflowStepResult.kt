/*
 * Holds the result of a disability certificate scan step, which is the step, its captured and
 * video-frame pages and the optional recognizer output, and makes it Parcelable. Fields go into
 * the parcel as four parcelables: step, captured page, video frame page, then result.
 * createFromParcel reads that same sequence back.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.scan.Page
import io.gallero.dcscanner.model.DisabilityCertificateRecognizerResultInfo

/**
 * Result of a [WorkflowStep]
 * with the disability certificate recognition result
 */
data class DisabilityCertificateWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null,
    val disabilityCertificateResult: DisabilityCertificateRecognizerResultInfo? = null,
) : PageWorkflowStepResult(step) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(step, flags)
        parcel.writeParcelable(capturedPage, flags)
        parcel.writeParcelable(videoFramePage, flags)
        parcel.writeParcelable(disabilityCertificateResult, flags)
    }

    class DisabilityCertificateWorkflowStepResultCreator : Parcelable.Creator<DisabilityCertificateWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel): DisabilityCertificateWorkflowStepResult {
            // One class loader, taken from this class, serves every nested read, so the step, page
            // and recognizer result types must be loadable through it.
            val cl = DisabilityCertificateWorkflowStepResult::class.java.classLoader

            // Kotlin evaluates named arguments in call-site order, so reordering these lines would
            // change which parcel slot fills which field.
            return DisabilityCertificateWorkflowStepResult(
                step = parcel.readParcelable(cl)!!,
                capturedPage = parcel.readParcelable(cl),
                videoFramePage = parcel.readParcelable(cl),
                disabilityCertificateResult = parcel.readParcelable(cl)
            )
        }

        override fun newArray(size: Int): Array<DisabilityCertificateWorkflowStepResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisabilityCertificateWorkflowStepResult> = DisabilityCertificateWorkflowStepResultCreator()
    }
}
