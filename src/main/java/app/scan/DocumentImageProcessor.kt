/*
 * Turns raw image bytes into a Page by packing the capture parameters into a
 * PageProcessor.Configuration and handing it to the wrapped PageProcessor. createDocument is
 * always true here, so every call asks for a document image limited by documentImageSizeLimit.
 */
package app.scan

import android.graphics.RectF
import io.gallero.sdk.core.pellevio.PageAspectRatio

class DocumentImageProcessor(
    private val pageStorageProcessor : PageProcessor
) {

    private fun process(image: ByteArray, config: PageProcessor.Configuration): Page {
        return pageStorageProcessor.processBytes(image, config)
    }

    fun processImage(
        image: ByteArray,
        imageOrientation: Int,
        imageScale: Float,
        requiredAspectRatios: List<PageAspectRatio>,
        rectOfInterest: RectF,
        documentImageSizeLimit: PageProcessor.Configuration.Size,
        pageImageSource: PageSource
    ): Page {

        val config = PageProcessor.Configuration(
            createDocument = true,
            documentImageSizeLimit = documentImageSizeLimit,
            imageScale = imageScale,
            imageOrientation = imageOrientation,
            requiredAspectRatios = requiredAspectRatios,
            rectOfInterest = rectOfInterest,
            pageImageSource = pageImageSource
        )
        // Only OutOfMemoryError is caught. If the second attempt also runs out of memory, that
        // error propagates to the caller, and any other throwable passes through on the first
        // attempt.
        try {
            return process(image, config)
        } catch (outOfMemoryError: OutOfMemoryError) {
            // Retry once with the same configuration
            return process(image, config)
        }
    }

}
