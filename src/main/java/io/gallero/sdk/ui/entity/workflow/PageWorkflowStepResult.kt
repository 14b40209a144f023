/*
 * Base result for workflow steps that produce pages, pairing a step with optional captured and
 * video-frame pages and making them Parcelable. Subclasses pass only the step to this constructor
 * and override the page properties themselves. They also replace writeToParcel and CREATOR with
 * versions that add their own fields.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.scan.Page

/**
 * Result of a [WorkflowStep] that holds
 * the captured page and the video frame page
 */
open class PageWorkflowStepResult(
    override val step: WorkflowStep,
    override var capturedPage: Page? = null,
    override var videoFramePage: Page? = null
) : StepResult(step), Parcelable {

    /**
     * Zero declares that the parcelled data holds no file descriptors, and every subclass inherits
     * this.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes three parcelables, and this class's creator reads exactly three, so a subclass's
     * parcel must be read with that subclass's own CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(step, flags)
        parcel.writeParcelable(capturedPage, flags)
        parcel.writeParcelable(videoFramePage, flags)
    }

    class PageWorkflowStepResultCreator : Parcelable.Creator<PageWorkflowStepResult> {
        override fun createFromParcel(parcel: Parcel): PageWorkflowStepResult {
            return PageWorkflowStepResult(
                step = parcel.readParcelable(PageWorkflowStepResult::class.java.classLoader)!!,
                capturedPage = parcel.readParcelable(PageWorkflowStepResult::class.java.classLoader),
                videoFramePage = parcel.readParcelable(PageWorkflowStepResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PageWorkflowStepResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageWorkflowStepResult> = PageWorkflowStepResultCreator()
    }
}
