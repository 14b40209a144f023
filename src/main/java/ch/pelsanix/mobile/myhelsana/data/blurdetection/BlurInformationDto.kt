/*
 * Gson-serialized blur detection report for a scan session: the threshold, the session duration
 * and the device, plus one PageDto per scanned page built from PageScanData.
 */
package ch.pelsanix.mobile.myhelsana.data.blurdetection

import ch.pelsanix.mobile.myhelsana.main.scan.model.PageScanData
import com.google.gson.annotations.SerializedName

data class BlurInformationDto(
    @SerializedName("blur_threshold") val blurThreshold: Float,
    @SerializedName("duration") val duration: Float,
    @SerializedName("device") val device: DeviceDto,
    @SerializedName("pages") val pages: MutableList<PageDto> = mutableListOf()
) {
    /**
     * Page numbers are 1-based and come from the list size before the add, so with two pages
     * already present the next page gets number 3.
     */
    fun addPage(pageScanData: PageScanData) {
        pages.add(
            PageDto(
                page = pages.size + 1,
                automatic = pageScanData.automatic,
                blurScore = pageScanData.estimate,
                retakes = pageScanData.retakes,
                partnersOcr = pageScanData.partnersFound,
                inference = InferenceDto(
                    timeMillis = pageScanData.elapsedTime,
                    results = pageScanData.imageClassifierResults
                )
            )
        )
    }
}
