/*
 * Ties page image files to callers: it resolves paths through PageStorage, reads and writes
 * bitmaps, and deletes page folders. New pages are made by PageProcessor, and the id of the
 * returned Page is handed back; later reads, URIs and updates all go through that id. Each
 * PageImageType selects matching full-size and preview paths, so loading, URI lookup and updating
 * stay in step across the three kinds. No method here checks that a file exists before building a
 * path or URI.
 */
package app.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import document.ImageFilterType
import fileutils.isExisting
import imagestore.ImageStorage

class PageFileManager(
    private val pageStorageProcessor: PageProcessor,
    private val pageStorage: PageStorage,
    private val fileIOProcessor: ImageStorage
) {

    private fun createPage(image: Bitmap, configuration: PageProcessor.Configuration): Page {
        return pageStorageProcessor.processBitmap(image, configuration)
    }

    /**
     * Processes the bitmap with the default PageProcessor configuration and keeps only the id of
     * the resulting Page, dropping its other fields.
     */
    fun createPageId(image: Bitmap): String {
        val page = createPage(
            image,
            PageProcessor.Configuration.createDefault()
        )
        return page.pageId
    }

    fun loadBitmap(
        pageId: String,
        type: PageImageType,
        options: BitmapFactory.Options? = null
    ): Bitmap? {
      // Reads the full-size file for the type through ImageStorage; the nullable result is passed
      // on as is, and the options go to the reader unchanged.
      return  when (type) {
            PageImageType.ORIGINAL -> fileIOProcessor.readBitmap(
                pageStorage.getOriginalImage(pageId), options
            )

            PageImageType.DOCUMENT -> fileIOProcessor.readBitmap(
                pageStorage.getDocumentImage(pageId), options
            )

            PageImageType.UNFILTERED_DOCUMENT -> fileIOProcessor.readBitmap(
                pageStorage.getUnfilteredDocumentImage(pageId), options
            )
        }
    }

    fun getImageUri(pageId: String, type: PageImageType): Uri {
        // Builds a file URI from the path alone, so a URI is returned even when the page or image
        // file is absent.
        return when (type) {
            PageImageType.ORIGINAL ->
                Uri.fromFile(pageStorage.getOriginalImage(pageId))

            PageImageType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImage(pageId))


            PageImageType.UNFILTERED_DOCUMENT ->
                Uri.fromFile(pageStorage.getUnfilteredDocumentImage(pageId))
        }
    }

    fun loadPreviewBitmap(
        pageId: String,
        type: PageImageType,
        options: BitmapFactory.Options? = null
    ): Bitmap? {
        return when (type) {
            PageImageType.ORIGINAL -> fileIOProcessor.readBitmap(
                pageStorage.getOriginalImagePreview(
                    pageId
                ),
                options
            )

            PageImageType.DOCUMENT -> fileIOProcessor.readBitmap(
                pageStorage.getDocumentImagePreview(
                    pageId
                ),
                options
            )

            PageImageType.UNFILTERED_DOCUMENT -> fileIOProcessor.readBitmap(
                pageStorage.getUnfilteredDocumentImagePreview(pageId),
                options
            )
        }
    }


    fun getPreviewUri(pageId: String, type: PageImageType): Uri {
        return when (type) {
            PageImageType.ORIGINAL -> Uri.fromFile(
                pageStorage.getOriginalImagePreview(
                    pageId
                )
            )

            PageImageType.DOCUMENT -> Uri.fromFile(
                pageStorage.getDocumentImagePreview(pageId)
            )

            PageImageType.UNFILTERED_DOCUMENT -> Uri.fromFile(
                pageStorage.getUnfilteredDocumentImagePreview(pageId)
            )
        }
    }


    fun getPageIds(): List<String> {
        return pageStorage.getPageIds()
    }

    /**
     * Relies on isExisting for the page folder only; the files inside it are not checked.
     */
    fun pageExists(pageId: String): Boolean {
       return  pageStorage
         .getPageDirectory(pageId)
         .isExisting
    }

    fun hasAnyPages(): Boolean {
        // Checks the pages directory itself through isExisting, not its entries, so the result
        // does not depend on how many page folders it holds.
        return pageStorage.pagesDir.isExisting
    }

    // Removes the filtered preview of the page for every filter type.
    fun deletePageFiles(pageId: String) {
        // Original, document and unfiltered images and their previews stay; only files named after
        // a filter type are removed, and the result of delete is ignored.
        ImageFilterType.values()
            .forEach { filter ->
                pageStorage.getFilteredPreview(pageId, filter).let {
                    if (it.exists()) {
                        it.delete()
                    }
                }
            }
    }

    // Removes the page directory with all its files.
    fun deletePage(pageId: String) {
        pageStorage.getPageDirectory(pageId).deleteRecursively()
    }

    // Removes every page directory with all its files.
    fun deleteAllPages() {
        pageStorage.pagesDir.deleteRecursively()
    }

    fun updatePageImage(image: Bitmap, existingPageId: String, type: PageImageType) {
        // The same type selects both the full-size file and its matching preview, so the two are
        // replaced together; filtered previews are left as they were.
        val newFile = when (type) {
            PageImageType.ORIGINAL -> pageStorage.getOriginalImage(existingPageId)
            PageImageType.DOCUMENT -> pageStorage.getDocumentImage(existingPageId)
            PageImageType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImage(
                existingPageId
            )

        }
        val previewFile = when (type) {
            PageImageType.ORIGINAL -> pageStorage.getOriginalImagePreview(existingPageId)
            PageImageType.DOCUMENT -> pageStorage.getDocumentImagePreview(existingPageId)
            PageImageType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentImagePreview(
                existingPageId
            )

        }
        pageStorageProcessor.saveBitmap(newFile, image)
        pageStorageProcessor.createPreview(previewFile, image)
    }

    enum class PageImageType {
        ORIGINAL,
        DOCUMENT,
        UNFILTERED_DOCUMENT
    }


}
