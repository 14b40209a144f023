/*
 * Loads a page's original bitmap, runs edge detection on it and emits the polygon and lines found,
 * together with that bitmap, or null when no bitmap loads. The polygon and line properties are
 * read from the detector after detect returns, so that call must come first.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.PointF
import app.scan.Page
import app.scan.PageFileManager
import geometry.PolygonMapper
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.core.pellevio.Line2D
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class DetectPolygonOnPageUseCase(
    private val pelleVio: PelleVio,
    private val pageFileStorage: PageFileManager,
) {

    suspend fun detectPolygonOnPage(page: Page) = flow<BitmapLines?> {

        val bitmap = pageFileStorage.loadBitmap(
            pageId = page.pageId,
            type = PageFileManager.PageImageType.ORIGINAL,
        )
        val bitmapLines: BitmapLines? =
            bitmap?.let {
                // On any of these four results the detected polygon is used as it is, with null
                // becoming an empty list.
                if (pelleVio.detect(it) in arrayOf(
                        DetectionResult.OK,
                        DetectionResult.OK_BUT_BAD_ANGLES,
                        DetectionResult.OK_BUT_TOO_SMALL,
                        DetectionResult.OK_BUT_BAD_ASPECT_RATIO,
                    )
                ) BitmapLines(

                    polygon = pelleVio.polygon ?: emptyList(),
                    vertical = pelleVio.verticalLines,
                    horizontal = pelleVio.horizontalLines,
                    bitmap = it
                ) else BitmapLines(
                    // Falls back to the default polygon when nothing usable was detected
                    polygon = pelleVio.polygon?.takeIf { it.isNotEmpty() }
                        ?: PolygonMapper.defaultPolygon(),
                    vertical = pelleVio.verticalLines,
                    horizontal = pelleVio.horizontalLines,
                    bitmap = it
                )
            }

        // Emits exactly once; null means the original bitmap could not be loaded.
        emit(bitmapLines)

    }.buffer(1)


    /**
     * Result of one detection: the polygon to show, the detector's line sets as given, and the
     * bitmap they came from.
     */
    data class BitmapLines(
        val polygon: List<PointF>,
        val vertical: List<Line2D>?,
        val horizontal: List<Line2D>?,
        val bitmap: Bitmap
    )
}
