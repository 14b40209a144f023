/*
 * Mutable record of one page's scan: retake count, raw estimate, recognised text and partners,
 * classifier results and elapsed time.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import ch.pelsanix.mobile.myhelsana.util.roundToDecimals

data class PageScanData(
    var retakes: Int = 0,
    var rawEstimate: Float = 0f,
    var textFound: String? = null,
    var partnersFound: List<String> = listOf(),
    var automatic: Boolean = true,
    var imageClassifierResults: List<ClassificationResult> = listOf(),
    var elapsedTime: Long = 0
) {
    /**
     * Rounds to four decimals on every read, while rawEstimate keeps full precision.
     */
    val estimate get() = rawEstimate.roundToDecimals(4)
    /**
     * Prints rawEstimate, not the rounded estimate.
     */
    override fun toString(): String {
        return "PageScanData(" +
                "retakes=$retakes," +
                " rawEstimate=$rawEstimate," +
                " textFound=$textFound," +
                " partnersFound=$partnersFound," +
                " automatic=$automatic," +
                " imageClassifierResults=$imageClassifierResults," +
                " elapsedTime=$elapsedTime" +
                ')'
    }
}
