// Stand-in for the scanning engine's pay form models (engine not in the tree).
package io.gallero.sdk.core.payformscanner.model

import android.graphics.PointF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PayFormRecognitionResult(
    val recognitionSuccessful: Boolean,
    val payformFields: List<String> = emptyList(),
) : Parcelable

@Parcelize
class DetectedForm(val recognitionSuccessful: Boolean, val polygon: List<PointF>? = null) : Parcelable {
    val isValid: Boolean get() = recognitionSuccessful
}
