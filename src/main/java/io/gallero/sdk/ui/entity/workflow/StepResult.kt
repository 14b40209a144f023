/*
 * Links a step's outcome to its WorkflowStep and carries optional, mutable captured and
 * video-frame pages.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable
import app.scan.Page

abstract class StepResult(
    open val step: WorkflowStep,
    open var capturedPage: Page? = null,
    open var videoFramePage: Page? = null
) : Parcelable
