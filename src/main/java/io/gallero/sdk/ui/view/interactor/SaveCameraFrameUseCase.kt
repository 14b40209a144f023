/*
 * Turns a raw NV21 camera preview frame into a processed page. The frame is first compressed to a
 * full-frame JPEG at quality 100. That JPEG then goes to the document processor along with the
 * orientation, scale, aspect ratios, region of interest and size limit, tagged as a camera-frame
 * source. The page is emitted once from a cold Flow, and buffer(1) runs that work in its own
 * coroutine ahead of the collector.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import app.scan.DocumentImageProcessor
import app.scan.Page
import app.scan.PageProcessor
import app.scan.PageSource
import io.gallero.sdk.core.pellevio.PageAspectRatio
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class SaveCameraFrameUseCase(private val draftSnapRepository: DocumentImageProcessor) {

    fun saveCameraFrame(nv21Image: ByteArray,
                        imageWidth: Int, imageHeight: Int,
                        imageOrientation: Int,
                        imageScale: Float,
                        requiredAspectRatios: List<PageAspectRatio>,
                        rectOfInterest: RectF,
                        documentImageSizeLimit: PageProcessor.Configuration.Size
    ): Flow<Page> {
        return flow<Page> {

            val jpegImage = convertNv21ToJpeg(nv21Image, imageWidth, imageHeight)
            val page = draftSnapRepository.processImage(
                jpegImage,
                imageOrientation,
                imageScale,
                requiredAspectRatios,
                rectOfInterest,
                documentImageSizeLimit,
                PageSource.CAMERA_FRAME
            )

            emit(page)
        }.buffer(1)
    }

    private fun convertNv21ToJpeg(nv21Image: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val jpegOutputStream = ByteArrayOutputStream()
        jpegOutputStream.use {
            // Null strides make YuvImage assume no row padding and derive row sizes from the
            // width, so the buffer must hold tightly packed NV21 data of exactly imageWidth by
            // imageHeight.
            val yuvImage = YuvImage(nv21Image, ImageFormat.NV21, imageWidth, imageHeight, null)
            yuvImage.compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, jpegOutputStream)
            return jpegOutputStream.toByteArray()
        }
    }
}
