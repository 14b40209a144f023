// Stand-in for the scanning engine's native contour detector (engine not in the tree, served by no
// registry). It detects nothing: every image gives ERROR_NOTHING_DETECTED and no polygon, so the
// callers fall back to their default crop box.
package io.gallero.sdk.core.pellevio

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF

class PelleVio(val type: Type = Type.ML_BASED) {
    enum class Type { ML_BASED, EDGE_BASED }

    var polygon: List<PointF>? = null
        private set
    var horizontalLines: List<Line2D> = emptyList()
        private set
    var verticalLines: List<Line2D> = emptyList()
        private set
    var detectionScore: Double = 0.0
        private set

    private var acceptedAngleScore = 75.0
    private var acceptedSizeScore = 80.0
    private var rectOfInterest = RectF(0f, 0f, 1f, 1f)
    private var requiredAspectRatios: List<PageAspectRatio> = emptyList()

    fun detect(bitmap: Bitmap): DetectionResult = nothingDetected()

    fun detect(nv21: ByteArray, width: Int, height: Int): DetectionResult = nothingDetected()

    fun detectImage(jpeg: ByteArray): DetectionResult = nothingDetected()

    private fun nothingDetected(): DetectionResult {
        polygon = emptyList()
        horizontalLines = emptyList()
        verticalLines = emptyList()
        detectionScore = 0.0
        return DetectionResult.ERROR_NOTHING_DETECTED
    }

    fun setAcceptedAngleScore(score: Double) {
        acceptedAngleScore = score
    }

    fun setAcceptedSizeScore(score: Double) {
        acceptedSizeScore = score
    }

    fun setRectOfInterest(rect: RectF) {
        rectOfInterest = rect
    }

    fun setRequiredAspectRatios(ratios: List<PageAspectRatio>) {
        requiredAspectRatios = ratios
    }
}
