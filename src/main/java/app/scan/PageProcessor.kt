/*
 * Turns a source image into a stored page by writing the rotated or scaled original and,
 * optionally, its preview. On request it also detects a document polygon, crops to it, limits the
 * crop's size, and writes document images and previews. Decoded byte input goes to draft storage,
 * which commitDraft later moves into persistent storage or deleteDraft removes, while bitmap input
 * is written straight to persistent storage. Every image write goes through saveBitmap, which
 * takes format and quality from the storage settings and logs IO failures instead of throwing
 * them.
 */
package app.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import document.ImageFilterProcessor
import imagestore.BitmapCodec
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.core.pellevio.PageAspectRatio
import io.gallero.sdk.process.CropOperation
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import org.apache.commons.io.FileUtils
import geometry.PolygonMapper
import imaging.BitmapScaler
import logging.LoggerFactory

class PageProcessor(
        private val pelleVio: PelleVio,
        private val pageStorage: PageStorage,
        private val draftPageStorage: DraftSnappingStorage,
        private val pageStorageSettings: PageStorageSettings,
        private val imageProcessor: ImageFilterProcessor,
        private val imageFileIOProcessor: BitmapCodec
) {
    private val logger = LoggerFactory.getLogger()

    /**
     * With all defaults, only the original and its preview are written: there is no rotation,
     * scale 1, no detection, no size limit, and the full-frame rect of interest.
     */
    data class Configuration(

            // by default: create only preview for the original image
            val createPreview: Boolean = true,

            // by default: do not create document (preview or full-size results) and do not process the original image
            val createDocument: Boolean = false,

            val documentImageSizeLimit: Size = Size(),
            val imageScale: Float = 1.0f,
            val imageOrientation: Int = 0,
            val requiredAspectRatios: List<PageAspectRatio> = ArrayList(),
            val rectOfInterest: RectF = RectF(0f, 0f, 1f, 1f),
            val pageImageSource: PageSource = PageSource.UNDEFINED
    ) {
        // Integer.MAX_VALUE marks a dimension as unlimited, and processPage scales the document
        // only when neither dimension keeps that value.
        data class Size(
                val width: Int = Integer.MAX_VALUE,
                val height: Int = Integer.MAX_VALUE
        ) : Serializable

        companion object {
            fun createDefault(): Configuration {
                return Configuration()
            }
        }
    }


    /**
     * Does not recycle srcImage, so the caller keeps ownership of it. It returns an empty Page()
     * when cropping yields null. Otherwise it returns a page under a fresh UUID whose directory is
     * created before any write.
     */
    private fun processPage(
            srcImage: Bitmap,
            configuration: Configuration,
            destinationPageStorage: PageStorage
    ): Page {
        var fullSizeImage = srcImage

        val pageId = UUID.randomUUID().toString()
        FileUtils.forceMkdir(destinationPageStorage.getPageDirectory(pageId))

        // Create rotated/scaled bitmap of the original image
        if (configuration.imageOrientation > 0 || configuration.imageScale != 1f) {
            val matrix = Matrix()
            if (configuration.imageOrientation > 0) {
                // Rotation is about the image centre and only for positive orientations.
                // createBitmap sizes the result to the rotated bounds, so 90 degrees on 4000x3000
                // gives 3000x4000.
                matrix.setRotate(configuration.imageOrientation.toFloat(), srcImage.width / 2f, srcImage.height / 2f)
            }
            if (configuration.imageScale != 1f) {
                // postScale applies the scale after the rotation, so both width and height of the
                // rotated bitmap are multiplied by imageScale.
                matrix.postScale(configuration.imageScale, configuration.imageScale)
            }
            fullSizeImage = Bitmap.createBitmap(srcImage, 0, 0, srcImage.width, srcImage.height, matrix, false /* filter */)
        }

        // Save the full-size (rotated) original to the destination storage.
        saveBitmap(destinationPageStorage.getOriginalImage(pageId), fullSizeImage)

        // Create and save the preview.
        if (configuration.createPreview) {
            // Scales the longer side to previewTargetMax: with 1000 and a 4000x3000 image the
            // factor is 0.25, giving 1000x750. Images smaller than the target are enlarged.
            val previewScale = pageStorageSettings.previewTargetMax.toDouble() / Math.max(fullSizeImage.height, fullSizeImage.width)
            val preview = Bitmap.createScaledBitmap(fullSizeImage,
                    (fullSizeImage.width * previewScale).toInt(),
                    (fullSizeImage.height * previewScale).toInt(), false)
            saveBitmap(destinationPageStorage.getOriginalImagePreview(pageId), preview)
            preview.recycle()
        }


        var documentPolygon = PolygonMapper.defaultPolygon()
        // These defaults are what the returned Page carries when createDocument is false.
        var detectionResult: DetectionResult = DetectionResult.ERROR_NOTHING_DETECTED

        if (configuration.createDocument) {
            // Detect the document polygon on the full-size image, limited to the required aspect ratios
            // and the rect of interest.
            pelleVio.setRequiredAspectRatios(configuration.requiredAspectRatios)
            // Both settings are set on the shared detector before every detect, so each call uses
            // this configuration's values rather than those of an earlier call.
            pelleVio.setRectOfInterest(configuration.rectOfInterest)
            detectionResult = pelleVio.detect(fullSizeImage)
                    ?: DetectionResult.ERROR_NOTHING_DETECTED

            // On these three error results the polygon stays at the default, so no crop is made.
            if (detectionResult != DetectionResult.ERROR_NOTHING_DETECTED
                    && detectionResult != DetectionResult.ERROR_TOO_DARK
                    && detectionResult != DetectionResult.ERROR_TOO_NOISY) {
                // A null polygon becomes an empty list, which also skips the crop below.
                documentPolygon = pelleVio.polygon ?: emptyList()
            }


            val cropOp = CropOperation(documentPolygon)
            var documentImage = fullSizeImage


            // Full-size image cropped to the document polygon.
            // Created only in case a non-empty, non-default polygon was detected.
            if (documentPolygon.isNotEmpty() && documentPolygon != PolygonMapper.defaultPolygon()) {
                // A null result from the filter aborts the whole page with an empty Page(), after
                // the original and its preview have already been saved.
                documentImage = imageProcessor.process(
                        fullSizeImage,
                        listOf(cropOp))
                        ?: return Page()  // return empty (invalid) page object
            }

            // Create a scaled document image
            var scaledDocumentImage = documentImage
            // Both limits must be set for scaling to happen; a single finite limit is ignored.
            if (configuration.documentImageSizeLimit.width != Integer.MAX_VALUE &&
                    configuration.documentImageSizeLimit.height != Integer.MAX_VALUE) {
                scaledDocumentImage = BitmapScaler.scale(documentImage,
                        configuration.documentImageSizeLimit.width,
                        configuration.documentImageSizeLimit.height)
            }

            // Save the scaled full-size document image for the unfiltered and initial filtered versions.
            saveBitmap(destinationPageStorage.getDocumentImage(pageId), scaledDocumentImage)
            // The filtered and unfiltered document images start out identical.
            saveBitmap(destinationPageStorage.getUnfilteredDocumentImage(pageId), scaledDocumentImage)

            // Save the document image preview
            if (configuration.createPreview) {
                // Uses the same longest-side preview math as above, applied to the size-limited
                // document image.
                val previewScale = pageStorageSettings.previewTargetMax.toDouble() / Math.max(scaledDocumentImage.height, scaledDocumentImage.width)
                val documentImagePreview = Bitmap.createScaledBitmap(
                        scaledDocumentImage,
                        (scaledDocumentImage.width * previewScale).toInt(),
                        (scaledDocumentImage.height * previewScale).toInt(),
                        false /* filter */
                )

                saveBitmap(destinationPageStorage.getDocumentImagePreview(pageId), documentImagePreview)
                // also save as unmodified
                saveBitmap(destinationPageStorage.getUnfilteredDocumentImagePreview(pageId), documentImagePreview)
                documentImagePreview.recycle()
            }

            // Recycle bitmaps
            if (scaledDocumentImage !== srcImage) {
                // The identity checks keep the caller's srcImage alive when no rotation, scaling
                // or crop produced a new bitmap.
                scaledDocumentImage.recycle()
            }
            if (documentImage !== srcImage) {
                documentImage.recycle()
            }
            if (fullSizeImage !== srcImage) {
                fullSizeImage.recycle()
            }
        }


        // Page result object
        return Page(pageId, documentPolygon, detectionResult,
                documentImageSizeLimit = Page.Size(configuration.documentImageSizeLimit.width, configuration.documentImageSizeLimit.height),
                pageImageSource = configuration.pageImageSource)
    }


    /**
     * Returns an empty Page() if the bytes cannot be decoded. The page lands in draft storage, and
     * the decoded bitmap is recycled only after processPage has finished with it.
     */
    fun processBytes(srcImage: ByteArray, configuration: Configuration): Page {
        val options = BitmapFactory.Options()
        val originalBitmap = BitmapFactory.decodeByteArray(srcImage, 0, srcImage.size, options)
                ?: return Page()  // return empty (invalid) page object

        // Save into the temporary page directory
        val page = processPage(originalBitmap, configuration, draftPageStorage)

        originalBitmap.recycle()

        return page
    }


    /**
     * Writes directly to persistent storage, so no commitDraft is needed; srcImage is not recycled
     * here.
     */
    fun processBitmap(srcImage: Bitmap, configuration: Configuration): Page {
        // Save into the persistent page directory
        return processPage(srcImage, configuration, pageStorage)
    }


    /**
     * Uses the same longest-side scaling as processPage. The returned preview is not recycled
     * here, so the caller owns it.
     */
    fun createPreview(previewFile: File, bitmap: Bitmap): Bitmap {
        val previewScale = pageStorageSettings.previewTargetMax.toDouble() / Math.max(bitmap.height, bitmap.width)
        val preview = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * previewScale).toInt(),
                (bitmap.height * previewScale).toInt(),
                false /* filter */)

        saveBitmap(previewFile, preview)

        return preview
    }


    /**
     * Does nothing if the draft directory is missing; deletion failures are logged, not thrown.
     */
    fun deleteDraft(page: Page) {
        try {
            val draftPageFolder = draftPageStorage.getPageDirectory(page.pageId)
            if (draftPageFolder.exists() && draftPageFolder.isDirectory) {
                FileUtils.deleteDirectory(draftPageFolder)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }

    }


    /**
     * Moves the draft only if it exists. A failed move, for example because the destination
     * directory already exists, is logged and leaves the draft in place.
     */
    fun commitDraft(page: Page) {
        try {
            val draftPageFolder = draftPageStorage.getPageDirectory(page.pageId)
            val pageFolder = pageStorage.getPageDirectory(page.pageId)
            if (draftPageFolder.exists() && draftPageFolder.isDirectory) {
                FileUtils.moveDirectory(draftPageFolder, pageFolder)
            }
        } catch (e: IOException) {
            logger.logException(e)
        }

    }


    fun saveBitmap(file: File, bitmap: Bitmap) {
        try {
            // The when covers JPG and PNG, the ImageFormat constants used here, and maps each to
            // the Android compress format.
            val format = when (pageStorageSettings.imageFormat) {
                ImageFormat.JPG -> Bitmap.CompressFormat.JPEG
                ImageFormat.PNG -> Bitmap.CompressFormat.PNG
            }
            imageFileIOProcessor.writeBitmap(bitmap, format, pageStorageSettings.imageQuality, file)
        } catch (e: IOException) {
            logger.logException(e)
        }
    }
}
