/*
 * Describes one scanned page as immutable data: its id, detected polygon, detection result, chosen
 * filter, size limit, tune operations, filter order and source. It can be passed as a Parcelable
 * or Serializable, and the secondary constructors fill the later fields with their defaults.
 */
package app.scan

import android.graphics.PointF
import android.os.Parcelable
import document.ImageFilterType
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.process.TuneOperation
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.UUID

@Parcelize
data class Page(
    val pageId: String = UUID.randomUUID().toString(),
    val polygon: List<PointF> = emptyList(),
    val detectionStatus: DetectionResult = DetectionResult.OK,
    val filter: ImageFilterType = ImageFilterType.NONE,
    val documentImageSizeLimit: Size = Size(),
    val tunes: List<TuneOperation> = listOf(),
    val filterOrder: Int = 0,
    val pageImageSource: PageSource = PageSource.UNDEFINED
) : Parcelable, Serializable {

    constructor(
        pageId: String = UUID.randomUUID().toString(),
        polygon: List<PointF> = emptyList(),
        detectionStatus: DetectionResult = DetectionResult.OK
    ) : this(pageId, polygon, detectionStatus, ImageFilterType.NONE, Size())

    constructor(
        pageId: String,
        polygon: List<PointF>,
        detectionStatus: DetectionResult,
        filter: ImageFilterType,
        documentImageSizeLimit: Size
    ) : this(pageId, polygon, detectionStatus, filter, documentImageSizeLimit, emptyList(), 0)

    data class Size(
        val width: Int = Int.MAX_VALUE,
        val height: Int = Int.MAX_VALUE
    ) : Serializable
}
