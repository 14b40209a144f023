/*
 * Decodes a captured image from bytes, rotates it by the capture orientation, finds object
 * polygons in it and produces one cropped Page for each polygon. detectAndSave runs
 * decodeAndRotate and then detectPages inside a cold flow, so no work happens until the flow is
 * collected, and one list is emitted. For every polygon, detectPages gets a new page from
 * createPage, built from the whole bitmap, and passes it with the polygon to the page processor
 * for cropping.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.gallero.multipleobjectsscanner.model.Polygon
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.process.RotateOperation
import app.scan.Page
import app.scan.PageFileManager
import app.scan.PageSource
import camera.CaptureInfo
import document.ImageFilterProcessor
import document.ImageFilterType
import document.processing.PageImageProcessor
import multipleobjects.MultipleObjectsDetector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import java.util.Collections

/**
 * DetectSaveMultipleObjectsUseCase use case encapsulates the logic on detecting
 * and saving multiple objects in one frame.
 */
class DetectSaveMultipleObjectsUseCase(
    private val pageProcessor: PageImageProcessor,
    private val pageFileStorage: PageFileManager,
    private val imageProcessor: ImageFilterProcessor,
    private val multipleObjectsDetector: MultipleObjectsDetector,
) {

    /**
     * Detects objects in [image] byte array and creates [Page] instances for them.
     * Uses [captureInfo] to get info about the captured image.
     *
     * Returns a flow which emits single value with a list of result pages.
     */
    fun detectAndSave(image: ByteArray, captureInfo: CaptureInfo): Flow<List<Page>> {
        // Collection runs decoding, detection and cropping on the collector's context, and ends
        // after the one emission.
        return flow {
            val decodedAndRotatedBitmap = decodeAndRotate(image, captureInfo.imageOrientation)
            val pages = detectPages(decodedAndRotatedBitmap, captureInfo)
            emit(pages)
        }.take(1)
    }

    private fun detectPages(bitmap: Bitmap, captureInfo: CaptureInfo): List<Page> {
        val result = multipleObjectsDetector.detectPolygonsInBitmap(bitmap)

        val pages = mutableListOf<Page>()
        // The source is chosen once per capture, so every page from one frame shares it.
        val pageSource = if (captureInfo.isCapturedAutomatically) PageSource.AUTOSNAPPING else PageSource.MANUAL_SNAP
        for (polygon: Polygon in result) {
            val page = createPage(bitmap, pageSource)

            val updatedPage = pageProcessor.cropAndRotatePage(page,
                times = 0,
                polygon = polygon.polygonF)
            // If no polygons are detected, the loop never runs and an empty list is emitted.
            pages.add(updatedPage)
        }
        return pages
    }

    private fun createPage(bitmap: Bitmap, pageSource: PageSource): Page {
        val pageId = pageFileStorage.createPageId(bitmap)
        return Page(
            pageId = pageId,
            polygon = Collections.emptyList(),
            detectionStatus = DetectionResult.OK,
            filter = ImageFilterType.NONE,
            pageImageSource = pageSource,
        )
    }

    private fun decodeAndRotate(image: ByteArray, imageOrientation: Int): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        val operation = RotateOperation(imageOrientation)
        // The non-null assertion turns a null processing result into an exception thrown from the
        // flow.
        return imageProcessor.process(bitmap, listOf(operation))!!
    }
}
