package textrecognition

import android.graphics.Bitmap
import generictext.WordBox

/**
 * One recognition of the generic text recogniser: the text read, whether it passed the step's
 * checks, whether recognition is final, the frame's image and the words' boxes.
 */
data class ScanResult(
    val text: String,
    val isValid: Boolean,
    val isFinal: Boolean,
    val image: Bitmap? = null,
    val wordBoxes: List<WordBox> = emptyList(),
)
