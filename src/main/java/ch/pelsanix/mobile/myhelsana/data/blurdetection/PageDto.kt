/*
 * One page entry of the blur report, built by BlurInformationDto.addPage, with a 1-based page
 * position and the partner values found during the scan.
 */
package ch.pelsanix.mobile.myhelsana.data.blurdetection

import com.google.gson.annotations.SerializedName

data class PageDto(
    @SerializedName("blur_score") val blurScore: Float,
    @SerializedName("page") val page: Int,
    @SerializedName("retakes") val retakes: Int,
    @SerializedName("partners_ocr") val partnersOcr: List<String>,
    @SerializedName("automatic") val automatic: Boolean,
    @SerializedName("inference") val inference: InferenceDto
)
