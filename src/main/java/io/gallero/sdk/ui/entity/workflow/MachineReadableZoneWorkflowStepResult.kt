/*
 * Wraps the result of a machine readable zone scan step: the step, its optional captured and
 * video-frame pages and an optional MRZ recognition result, with Parcelable support. The writer
 * and the nested creator agree on a four-slot layout. Null optional values are written as null
 * markers and read back as null.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.scan.Page
import io.gallero.mrzscanner.model.MRZRecognitionResult

/**
 * Result of a [WorkflowStep]
 * with the machine readable zone recognition result
 */
data class MachineReadableZoneWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null,
    val mrzResult: MRZRecognitionResult? = null
) : PageWorkflowStepResult(step) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(step, flags)
        parcel.writeParcelable(capturedPage, flags)
        parcel.writeParcelable(videoFramePage, flags)
        parcel.writeParcelable(mrzResult, flags)
    }

    class MachineReadableZoneWorkflowStepResultCreator : Parcelable.Creator<MachineReadableZoneWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel): MachineReadableZoneWorkflowStepResult {
            val cl = MachineReadableZoneWorkflowStepResult::class.java.classLoader
            // If the first slot holds no step, the !! throws NullPointerException instead of
            // building a result.
            return MachineReadableZoneWorkflowStepResult(
                step = parcel.readParcelable(cl)!!,
                capturedPage = parcel.readParcelable(cl),
                videoFramePage = parcel.readParcelable(cl),
                mrzResult = parcel.readParcelable(cl)
            )
        }

        override fun newArray(size: Int): Array<MachineReadableZoneWorkflowStepResult?> = arrayOfNulls(size)
    }

    /**
     * CREATOR is the static entry point the Android framework looks up when unparceling this type.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MachineReadableZoneWorkflowStepResult> = MachineReadableZoneWorkflowStepResultCreator()
    }
}
