/*
 * Carries the outcome of a barcode scan step: the step, optional captured and video-frame pages,
 * and optional barcode results. It flattens them into a Parcel so the result can cross Android
 * component or process boundaries. writeToParcel emits four parcelables in a fixed order, and the
 * nested creator reads them back in that same order, so both sides must change together.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.barcode.BarcodeResults
import app.scan.Page

/**
 * Result of a [WorkflowStep]
 * with the scanned [barcodeResults]
 */
data class BarCodeWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null,
    val barcodeResults: BarcodeResults? = null
) : PageWorkflowStepResult(step) {

    /**
     * The step is written first and must not be null, because the creator dereferences it with !!
     * when reading it back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(step, flags)
        parcel.writeParcelable(capturedPage, flags)
        parcel.writeParcelable(videoFramePage, flags)
        parcel.writeParcelable(barcodeResults, flags)
    }

    class BarCodeWorkflowStepResultCreator : Parcelable.Creator<BarCodeWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel): BarCodeWorkflowStepResult {
            return BarCodeWorkflowStepResult(
                step = parcel.readParcelable(BarCodeWorkflowStepResult::class.java.classLoader)!!,
                capturedPage = parcel.readParcelable(BarCodeWorkflowStepResult::class.java.classLoader),
                videoFramePage = parcel.readParcelable(BarCodeWorkflowStepResult::class.java.classLoader),
                barcodeResults = parcel.readParcelable(BarCodeWorkflowStepResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<BarCodeWorkflowStepResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarCodeWorkflowStepResult> = BarCodeWorkflowStepResultCreator()
    }
}
