/*
 * Records the result of a detection step: the step, an optional polygon, a detection outcome with
 * its score, and optional captured and video-frame pages. The detection values are private and are
 * exposed through getter functions. Its parcel layout differs from the other step results: the
 * polygon, outcome name and score sit between the step and the pages. Only this class's creator
 * can read it.
 */
package io.gallero.sdk.ui.entity.workflow

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.scan.Page
import io.gallero.sdk.core.pellevio.DetectionResult

/**
 * Result of a [WorkflowStep]
 * with the detected polygon and detection result
 */
data class PelleVioWorkflowStepResult(
    override val step: WorkflowStep,
    private val polygon: List<PointF>? = emptyList(),
    private val detectionResult: DetectionResult = DetectionResult.ERROR_NOTHING_DETECTED,
    private val detectionScore: Double = 0.0,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : PageWorkflowStepResult(step) {

    /**
     * A result built with defaults returns ERROR_NOTHING_DETECTED here, and getDetectionScore
     * returns 0.0.
     */
    fun getDetectionResult(): DetectionResult = detectionResult

    fun getDetectionScore(): Double = detectionScore

    fun getPolygon(): List<PointF>? = polygon

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(step, flags)
        // The default polygon is an empty list, not null, so it parcels as flag 1 and count 0 and
        // reads back as an empty list.
        if (polygon != null) {
            parcel.writeInt(1)
            parcel.writeInt(polygon.size)
            polygon.forEach { pointF ->
                parcel.writeParcelable(pointF, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // The outcome is written as its enum constant name, so the reader's valueOf needs a
        // constant with exactly that name.
        parcel.writeString(detectionResult.name)
        parcel.writeDouble(detectionScore)
        parcel.writeParcelable(capturedPage, flags)
        parcel.writeParcelable(videoFramePage, flags)
    }

    class PelleVioWorkflowStepResultCreator : Parcelable.Creator<PelleVioWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel): PelleVioWorkflowStepResult {
            val cl = PelleVioWorkflowStepResult::class.java.classLoader

            // Reads follow the writer's order: step, polygon flag and points, outcome name, score,
            // then the two pages.
            val step: WorkflowStep = parcel.readParcelable(cl)!!
            @Suppress("UNCHECKED_CAST")
            val polygon: List<PointF>? = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val polygonSize = parcel.readInt()
                    buildList<PointF?>(polygonSize) {
                        repeat(polygonSize) {
                            add(parcel.readParcelable(cl))
                        }
                    } as List<PointF>
                }
            }
            // A null string throws at !!, and a name with no matching constant makes valueOf throw
            // IllegalArgumentException.
            val detectionResult = DetectionResult.valueOf(parcel.readString()!!)
            val detectionScore = parcel.readDouble()
            val capturedPage: Page? = parcel.readParcelable(cl)
            val videoFramePage: Page? = parcel.readParcelable(cl)
            return PelleVioWorkflowStepResult(
                step = step,
                polygon = polygon,
                detectionResult = detectionResult,
                detectionScore = detectionScore,
                capturedPage = capturedPage,
                videoFramePage = videoFramePage
            )
        }

        override fun newArray(size: Int): Array<PelleVioWorkflowStepResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelleVioWorkflowStepResult> = PelleVioWorkflowStepResultCreator()
    }
}
