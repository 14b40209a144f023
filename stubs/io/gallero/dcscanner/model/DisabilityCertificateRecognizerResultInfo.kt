// Stand-in for the scanning engine's disability certificate result model (engine not in the tree).
package io.gallero.dcscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DisabilityCertificateRecognizerResultInfo(val recognitionSuccessful: Boolean) : Parcelable
