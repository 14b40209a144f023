package ch.pelsanix.mobile.myhelsana.data.blurdetection

import com.google.gson.annotations.SerializedName as c_2

/**
 * Page is 1-based and is set by BlurInformationDto.addPage from list position.
 */
data class PageDto(
    @c_2("blur_score") val blurScore: Float,
    @c_2("page") val page: Int,
    @c_2("retakes") val retakes: Int,
    @c_2("partners_ocr") val partnersOcr: List<String>,
    @c_2("automatic") val automatic: Boolean,
    @c_2("inference") val inference: InferenceDto
)
