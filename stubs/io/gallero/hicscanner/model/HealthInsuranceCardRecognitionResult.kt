// Stand-in for the scanning engine's health insurance card result model (engine not in the tree).
package io.gallero.hicscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class HealthInsuranceCardRecognitionResult(val status: HealthInsuranceCardDetectionStatus) : Parcelable

enum class HealthInsuranceCardDetectionStatus { SUCCESS, FAILED_DETECTION, INCOMPLETE_VALIDATION }
