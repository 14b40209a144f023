/*
 * A page's inference time in milliseconds and its image classifier results, serialized by Gson
 * under these keys.
 */
package ch.pelsanix.mobile.myhelsana.data.blurdetection

import ch.pelsanix.mobile.myhelsana.main.scan.model.ClassificationResult
import com.google.gson.annotations.SerializedName

data class InferenceDto(
    @SerializedName("time_ms") val timeMillis: Long,
    @SerializedName("results") val results: List<ClassificationResult>
)
