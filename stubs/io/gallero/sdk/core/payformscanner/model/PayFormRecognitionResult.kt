// Stand-in for the scanning engine's pay form models (engine not in the tree).
package io.gallero.sdk.core.payformscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PayFormRecognitionResult(val recognitionSuccessful: Boolean) : Parcelable

@Parcelize
class DetectedForm(val recognitionSuccessful: Boolean) : Parcelable
