package workflow

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The text read for one scan step (by the step's name) and the frame it was read in. */
@Parcelize
data class StepResult(val stepId: String, val text: String, val image: Bitmap?) : Parcelable
