package ch.pelsanix.mobile.myhelsana.data.blurdetection

import ch.pelsanix.mobile.myhelsana.main.scan.model.ClassificationResult
import com.google.gson.annotations.SerializedName as c_2

/**
 * There is one per page, built from that page's elapsed time and classifier results.
 */
data class InferenceDto(
    @c_2("time_ms") val timeMillis: Long,
    @c_2("results") val results: List<ClassificationResult>
)
