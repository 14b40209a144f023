/*
 * Edits a page's three stored images (original, unfiltered document and filtered document) through
 * a page file manager and an image filter processor, and returns an updated copy of the page.
 * applyFilterAndTunes reads only the unfiltered image, so new filters and tunes replace the old
 * look instead of stacking. Cropping and rotating start from the original image and rewrite the
 * derived images from it. Every operation list follows one order: crop, then tunes split around
 * the filter by filterOrder, then rotation. The crop and rotate methods check that the original
 * exists, write the new images, release bitmaps and call deletePageFiles before returning.
 */
package document.processing

import android.graphics.Bitmap
import android.graphics.PointF
import geometry.PolygonMapper
import imaging.BitmapScaler
import app.scan.Page
import app.scan.PageFileManager
import document.ImageFilterProcessor
import document.ImageFilterType
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.process.TuneOperation
import java.io.File

class PageImageProcessor(
    private val pageFileStorage: PageFileManager,
    private val pelleVio: PelleVio,
    private val imageProcessor: ImageFilterProcessor
) {

    /**
     * Turns a count of quarter turns into degrees, negating the count first. For times = 1 it gets
     * -90, which becomes 360 - 90 = 270. For times = -1 it gets 90. For times = 5 it gets -450,
     * and 450 % 360 = 90 gives 270.
     */
    private fun toRotationDegrees(times: Int): Int {
        var degrees = times * -1 * 90
        degrees = if (degrees < 0) {
            360 - Math.abs(degrees) % 360
        } else {
            degrees % 360
        }
        return degrees
    }

    /**
     * A limit of Int.MAX_VALUE on either side means no scaling, and the same bitmap instance comes
     * back. Callers therefore compare with !== before recycling, so that one instance is not
     * recycled twice.
     */
    private fun scaleToLimit(bitmap: Bitmap, imageSizeLimit: Page.Size): Bitmap {
        return if (imageSizeLimit.height != Int.MAX_VALUE && imageSizeLimit.width != Int.MAX_VALUE) {
            val scaled = BitmapScaler.scale(
                bitmap,
                imageSizeLimit.width,
                imageSizeLimit.height
            )
            scaled
        } else {
            bitmap
        }
    }

    /**
     * Crop comes first, so the polygon is applied in the unrotated original's coordinates and the
     * tunes and filter act only on the page area. The page's own filter and tunes follow, and
     * rotation comes last; rotation is left out at 0 degrees. Returns null if the processor
     * produces no bitmap.
     */
    private fun applyPageOperations(
        processor: ImageFilterProcessor,
        originalBitmap: Bitmap,
        polygon: List<PointF>,
        page: Page,
        degrees: Int = 0
    ): Bitmap? {
        val operations = mutableListOf<Operation>()
        // Add crop operation
        operations.add(CropOperation(polygon))
        // Add filtering and tuning operations
        operations.addAll(
            buildOperations(
                page.filterOrder,
                page.filter,
                page.tunes
            )
        )
        // Add optional rotation operation
        if (degrees != 0) {
            operations.add(RotateOperation(degrees))
        }
        return processor.process(originalBitmap, operations)
    }

    /**
     * Splits the tunes around the filter at filterOrder. With tunes [a, b, c] and filterOrder 1,
     * the list becomes a, filter, b, c. filterOrder must lie in 0..tunes.size, because take and
     * takeLast throw IllegalArgumentException on a negative count.
     */
    private fun buildOperations(
        filterOrder: Int,
        filter: ImageFilterType,
        tunes: List<TuneOperation>
    ): List<Operation> {
        val operations = ArrayList<Operation>()
        operations.addAll(tunes.take(filterOrder))
        operations.add(FilterOperation(filter))
        operations.addAll(tunes.takeLast(tunes.size - filterOrder))
        return operations
    }

    /**
     * Rotates through the processor, writes the result to the given image slot and recycles that
     * result. The caller still owns the input bitmap and must recycle it. A null processor result
     * throws BitmapAccessException.
     */
    private fun rotateAndStore(
        bitmap: Bitmap,
        rotationDegree: Int,
        pageId: String,
        pageType: PageFileManager.PageImageType,
        imageProcessor: ImageFilterProcessor
    ) {
        val image = imageProcessor.process(
            bitmap,
            listOf(RotateOperation(rotationDegree))
        ) ?: throw io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException("Unable to rotate")
        pageFileStorage.updatePageImage(image, pageId, pageType)
        image.recycle()
    }

    /**
     * Update a filter for a page, then apply that filter and update its image file
     * @param filter The filter to be applied
     */
    fun applyFilter(
        page: Page,
        filter: ImageFilterType
    ) = applyFilterAndTunes(
        page = page,
        filter = filter,
        tunes = page.tunes,
        filterOrder = page.filterOrder
    )

    /**
     * Reads the unfiltered document image, never the current filtered one, and rewrites only the
     * DOCUMENT image. The unfiltered image and the page object passed in stay unchanged.
     */
    fun applyFilterAndTunes(
        page: Page,
        filter: ImageFilterType,
        tunes: List<TuneOperation>,
        filterOrder: Int
    ): Page {

        val pageId = page.pageId

        val unfilteredDocument = pageFileStorage.getImageUri(
            pageId = pageId,
            type = PageFileManager.PageImageType.UNFILTERED_DOCUMENT
        )
        // Fails early with FileAccessException when no unfiltered image exists. This file is
        // written only by cropAndRotatePage or autoCrop.
        if (!File(unfilteredDocument.path).exists())
            throw io.gallero.sdk.exceptions.files.FileAccessException("Unfiltered document image does not exists for this page.")

        val bitmap = pageFileStorage.loadBitmap(
            pageId = pageId,
            type = PageFileManager.PageImageType.UNFILTERED_DOCUMENT
        ) ?: throw io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException("Unable to apply filter and tunes")

        val operations = buildOperations(filterOrder, filter, tunes)

        // Operations run in buildOperations order: tunes before filterOrder see the raw unfiltered
        // pixels, and the remaining tunes see the filtered result.
        val image = imageProcessor.process(bitmap, operations)
            ?: throw io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException("Unable to apply filter and tunes")

        pageFileStorage.updatePageImage(
            image, pageId,
            PageFileManager.PageImageType.DOCUMENT
        )
        // Both bitmaps are recycled only after the write, because updatePageImage still needs
        // their pixels.
        image.recycle()
        bitmap.recycle()

        // The returned page carries the new filter, tunes and filterOrder.
        return page.copy(filter = filter, tunes = tunes, filterOrder = filterOrder)
    }

    /**
     * Crop an original image of current page and saving as unfiltered and document image
     */
    fun cropAndRotatePage(page: Page, times: Int, polygon: List<PointF>): Page {
        val pageId = page.pageId

        val original = pageFileStorage.getImageUri(
            pageId = pageId,
            type = PageFileManager.PageImageType.ORIGINAL
        )
        if (!File(original.path).exists())
            throw io.gallero.sdk.exceptions.files.FileAccessException("Original image does not exists for this page.")

        // times counts quarter turns; toRotationDegrees sets the sign and range of the resulting
        // angle.
        val rotationDegrees = toRotationDegrees(times)

        // This original bitmap feeds three outputs: the unfiltered image, the document image and
        // the rotated original. It must stay alive until after rotateAndStore.
        val bitmap = pageFileStorage.loadBitmap(
            pageId = pageId,
            type = PageFileManager.PageImageType.ORIGINAL
        ) ?: throw io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException("Unable to crop and rotate")

        // Crop and rotate the unfiltered image
        val image = imageProcessor.process(
            bitmap, listOf(
                CropOperation(polygon),
                RotateOperation(rotationDegrees)
            )
        ) ?: throw io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException("Unable to crop and rotate")

        // Scale the unfiltered image
        val scaledImage = scaleToLimit(image, page.documentImageSizeLimit)

        // Save the scaled and cropped/rotated image as the page's unfiltered image
        pageFileStorage.updatePageImage(
            scaledImage, pageId,
            PageFileManager.PageImageType.UNFILTERED_DOCUMENT
        )
        // Release the image
        scaledImage.recycle()
        if (image !== scaledImage) image.recycle()

        // Apply existing page operations and scale the filtered image
        val filteredImage = applyPageOperations(imageProcessor, bitmap, polygon, page, rotationDegrees)
            ?: throw io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException("Unable to filter")
        // The filtered image is derived again from the original rather than from the unfiltered
        // result, with the same crop and rotation. Both saved images therefore share one area and
        // orientation, with the page's existing filter and tunes applied between the crop and the
        // rotation.
        val scaledFilteredImage = scaleToLimit(filteredImage, page.documentImageSizeLimit)

        // Save the scaled filtered image as the page's document image
        pageFileStorage.updatePageImage(
            scaledFilteredImage, pageId,
            PageFileManager.PageImageType.DOCUMENT
        )
        // Release the image
        scaledFilteredImage.recycle()
        if (filteredImage !== scaledFilteredImage) filteredImage.recycle()

        // The original is rotated only after both derived images were made from its unrotated
        // pixels, because the polygon refers to those coordinates. The original is stored rotated
        // but uncropped.
        rotateAndStore(bitmap, rotationDegrees, pageId, PageFileManager.PageImageType.ORIGINAL, imageProcessor)

        // Recycle unneeded bitmap
        bitmap.recycle()

        // Delete old image files (if any)
        pageFileStorage.deletePageFiles(pageId)

        // The polygon is rotated by the same degrees, so it stays aligned with the now-rotated
        // original. An empty polygon is kept as is.
        val mappedPolygon =
            if (polygon.isNotEmpty()) PolygonMapper.rotatePolygon(
                polygon,
                rotationDegrees
            ) else polygon

        return page.copy(polygon = mappedPolygon)
    }

    /**
     * Automatically detect a contour in the page image and crop that page image
     * according to that detected contour.
     */
    fun autoCrop(page: Page): Page {

        val pageId = page.pageId

        /* Check if original exists for auto crop
        ================================================================================*/
        val original = pageFileStorage.getImageUri(
            pageId = pageId,
            type = PageFileManager.PageImageType.ORIGINAL
        )
        if (!File(original.path).exists())
            throw io.gallero.sdk.exceptions.files.FileAccessException("Original image does not exists for this page.")

        /* Detect edges
        ================================================================================*/
        val bitmap = pageFileStorage.loadBitmap(
            pageId = pageId,
            type = PageFileManager.PageImageType.ORIGINAL
        ) ?: return page

        // If the bitmap cannot be loaded or detection returns null, the page comes back unchanged
        // and no file is touched; on the detection path the bitmap is recycled first. The polygon
        // is read from pelleVio only after detect, so detect must run first, and a null polygon
        // becomes an empty list.
        val detectionResult = pelleVio.detect(bitmap)
            ?: run {
                bitmap.recycle()
                return page
            }

        /* Get edges
        ================================================================================*/
        val detectedPolygon = pelleVio.polygon ?: listOf()

        /* Crop document image
        ================================================================================*/
        // Apply page operations
        val originalPreview = applyPageOperations(imageProcessor, bitmap, detectedPolygon, page)

        // Scale if limit is set
        val imageSizeLimit = page.documentImageSizeLimit
        // Scaling applies only when both limit sides are set. A null result from
        // applyPageOperations reaches the elvis on either branch and throws BitmapAccessException.
        val newDocumentImage = if (imageSizeLimit.height != Int.MAX_VALUE && imageSizeLimit.width != Int.MAX_VALUE) {
            originalPreview?.let {
                BitmapScaler.scale(it, imageSizeLimit.width, imageSizeLimit.height)
            }
        } else {
            originalPreview
        } ?: throw io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException("Unable to scale image")

        /* Crop unfiltered image as well
        ================================================================================*/
        val unfilteredDocumentImage = let {
            // Apply a crop operation only if the current page filter is not NONE
            if (page.filter != ImageFilterType.NONE)
                // With a filter set, the unfiltered slot gets a separate crop-only result of the
                // original, which is not scaled. With NONE, the document image bitmap is written
                // to both slots.
                imageProcessor.process(bitmap, listOf(CropOperation(detectedPolygon)))
            else
                newDocumentImage
        } ?: throw io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException("Unable to crop image")

        /* Save images
        ================================================================================*/
        // Save the newly cropped page image
        pageFileStorage.updatePageImage(newDocumentImage, pageId, PageFileManager.PageImageType.DOCUMENT)
        // Save the newly cropped unfiltered page image
        pageFileStorage.updatePageImage(unfilteredDocumentImage, pageId, PageFileManager.PageImageType.UNFILTERED_DOCUMENT)

        // Delete old image files (if any)
        pageFileStorage.deletePageFiles(pageId)

        // Recycle all bitmaps to free up memory
        bitmap.recycle()
        newDocumentImage.recycle()
        unfilteredDocumentImage.recycle()
        originalPreview?.recycle()

        /* Return the updated page
        ================================================================================*/
        return page.copy(polygon = detectedPolygon, detectionStatus = detectionResult)
    }

    /**
     * Rotate the original, unfiltered and filtered images by a certain amount of degrees.
     */
    fun rotatePage(page: Page, times: Int): Page {

        val pageId = page.pageId

        /* Check if original exists for rotation
        ================================================================================*/
        val original = pageFileStorage.getImageUri(
            pageId = pageId,
            type = PageFileManager.PageImageType.ORIGINAL
        )
        if (!File(original.path).exists())
            throw io.gallero.sdk.exceptions.files.FileAccessException("Original image does not exists for this page.")

        // Uses the same quarter-turn conversion as cropping, so times = 1 rotates every stored
        // image by 270 degrees.
        val rotationDegrees = toRotationDegrees(times)

        // Rotate the original image
        pageFileStorage.loadBitmap(
            pageId = pageId,
            type = PageFileManager.PageImageType.ORIGINAL
        )?.run {
            // If the original decodes to null, its rotation is skipped, but the derived images and
            // the polygon are still rotated.
            rotateAndStore(this, rotationDegrees, pageId, PageFileManager.PageImageType.ORIGINAL, imageProcessor)
            recycle()
        }

        // Rotate the filtered document image
        pageFileStorage.getImageUri(
            pageId = pageId,
            type = PageFileManager.PageImageType.DOCUMENT
        ).takeIf { File(it.path).exists() }?.run {
            // Derived images are rotated only when their files exist, so a page that was never
            // cropped still rotates its original.
            pageFileStorage.loadBitmap(
                pageId = pageId,
                type = PageFileManager.PageImageType.DOCUMENT
            )?.run {
                rotateAndStore(this, rotationDegrees, pageId, PageFileManager.PageImageType.DOCUMENT, imageProcessor)
                recycle()
            }
        }

        // Rotate the unfiltered document image
        pageFileStorage.getImageUri(
            pageId = pageId,
            type = PageFileManager.PageImageType.UNFILTERED_DOCUMENT
        ).takeIf { File(it.path).exists() }?.run {
            pageFileStorage.loadBitmap(
                pageId = pageId,
                type = PageFileManager.PageImageType.UNFILTERED_DOCUMENT
            )?.run {
                rotateAndStore(this, rotationDegrees, pageId, PageFileManager.PageImageType.UNFILTERED_DOCUMENT, imageProcessor)
                recycle()
            }
        }

        // Delete old image files (if any)
        pageFileStorage.deletePageFiles(pageId)

        // Rotating the stored polygon by the same degrees keeps it matched to the rotated
        // original, so a later crop with it covers the same area.
        val polygon = page.polygon

        // rotate the polygon
        val mappedPolygon =
            if (polygon.isNotEmpty()) PolygonMapper.rotatePolygon(
                polygon,
                rotationDegrees
            ) else polygon

        return page.copy(polygon = mappedPolygon)
    }

}
