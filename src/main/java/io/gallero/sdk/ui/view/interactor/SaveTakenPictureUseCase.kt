/*
 * Processes a captured JPEG into a page, tagging it as an automatic or manual snap depending on
 * how the capture was triggered. The orientation comes from the capture info rather than a
 * separate argument. The single page is emitted from a cold Flow buffered by one element, so
 * processing starts only on collection.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import app.scan.DocumentImageProcessor
import app.scan.Page
import app.scan.PageProcessor
import app.scan.PageSource
import camera.CaptureInfo
import io.gallero.sdk.core.pellevio.PageAspectRatio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class SaveTakenPictureUseCase(
    private val draftSnapRepository: DocumentImageProcessor
) {

    /**
     * Omitted aspect ratios and region come from a fresh createDefault() on each call.
     * documentImageSizeLimit has no default, so callers relying on the defaults must pass it by
     * name.
     */
    fun saveTakenPicture(
        image: ByteArray,
        captureInfo: CaptureInfo,
        imageScale: Float,
        requiredAspectRatios: List<PageAspectRatio> = PageProcessor.Configuration.createDefault().requiredAspectRatios,
        rectOfInterest: RectF = PageProcessor.Configuration.createDefault().rectOfInterest,
        documentImageSizeLimit: PageProcessor.Configuration.Size,
    ): Flow<Page> {
        return flow<Page> {
            // An automatic capture is recorded as AUTOSNAPPING and any other as MANUAL_SNAP, so
            // the page keeps track of which path produced it.
            val pageSource = if (captureInfo.isCapturedAutomatically) PageSource.AUTOSNAPPING else PageSource.MANUAL_SNAP
            val page = draftSnapRepository.processImage(
                image,
                captureInfo.imageOrientation,
                imageScale,
                requiredAspectRatios,
                rectOfInterest,
                documentImageSizeLimit,
                pageSource
            )
            emit(page)
        }.buffer(1)
    }
}
