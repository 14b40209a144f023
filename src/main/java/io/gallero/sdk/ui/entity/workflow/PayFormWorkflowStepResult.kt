/*
 * Stores the result of a pay form scan step: the step, optional captured and video-frame pages,
 * the recognition result and an optional polygon of PointF points. Parcelling writes four
 * parcelables, then the polygon as a presence flag, a count and the points. The creator reads that
 * same sequence back.
 */
package io.gallero.sdk.ui.entity.workflow

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.scan.Page
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

/**
 * Result of a [WorkflowStep]
 * with the pay form recognition result and polygon
 */
data class PayFormWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null,
    val payformResult: PayFormRecognitionResult? = null,
    val polygon: List<PointF>? = null
) : PageWorkflowStepResult(step), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(step, flags)
        parcel.writeParcelable(capturedPage, flags)
        parcel.writeParcelable(videoFramePage, flags)
        parcel.writeParcelable(payformResult, flags)
        // The flag separates a null polygon from an empty one: null writes only 0, while a
        // four-point polygon writes 1, then 4, then four PointF parcelables.
        if (polygon != null) {
            parcel.writeInt(1)
            parcel.writeInt(polygon.size)
            polygon.forEach { pointF ->
                parcel.writeParcelable(pointF, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class PayFormWorkflowStepResultCreator : Parcelable.Creator<PayFormWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel): PayFormWorkflowStepResult {
            val cl = PayFormWorkflowStepResult::class.java.classLoader
            val step = parcel.readParcelable<WorkflowStep>(cl)!!
            val capturedPage = parcel.readParcelable<Page>(cl)
            val videoFramePage = parcel.readParcelable<Page>(cl)
            val payformResult = parcel.readParcelable<PayFormRecognitionResult>(cl)
            @Suppress("UNCHECKED_CAST")
            val polygon: List<PointF>? = when (parcel.readInt()) {
                // Any flag other than 0 counts as present, and no count is read after a 0 flag.
                0 -> null
                else -> {
                    val polygonSize = parcel.readInt()
                    // The list is sized to polygonSize and filled from nullable reads, and the
                    // cast does not check the elements, so each entry is whatever readParcelable
                    // returned.
                    buildList<PointF?>(polygonSize) {
                        repeat(polygonSize) {
                            add(parcel.readParcelable(cl))
                        }
                    } as List<PointF>
                }
            }
            // Every value was already read into a local in writer order, so the argument order in
            // this call does not affect parsing.
            return PayFormWorkflowStepResult(
                step = step,
                capturedPage = capturedPage,
                videoFramePage = videoFramePage,
                payformResult = payformResult,
                polygon = polygon
            )
        }

        override fun newArray(size: Int): Array<PayFormWorkflowStepResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayFormWorkflowStepResult> = PayFormWorkflowStepResultCreator()
    }
}
