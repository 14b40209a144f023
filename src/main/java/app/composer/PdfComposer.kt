/*
 * Builds a PDF document file from page images, with one PDF page per image. composeDocument
 * rejects documents that already have content and takes the page size from the config.
 * addInputPages then turns each input into an image file, and addImagePage measures it, converts
 * PNGs to JPEG files in the composer cache, and adds the image to the shared PageImageSource
 * writer. The writer is then written to the document's file, and the cache is cleared only after
 * that write, so the converted JPEGs stay on disk for all of it.
 */
package app.composer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import app.core.Document
import app.pdf.PdfPageSizes
import app.scan.DocumentStoreStrategy
import app.scan.ImageFormat
import app.scan.Page
import app.scan.PageFileManager
import document.PageSize
import imagestore.ImageStorage
import pdfwriter.PageImageSource
import pdfwriter.PdfImage
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.IOException

/**
 * A document composer which writes the images of the input pages into a single `pdf` document
 * file. Each image becomes one page, sized by the configured [PageSize]. PNG images are first
 * converted to JPEG files inside the [ComposerCache] directory, which is cleared afterwards.
 */
class PdfComposer(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val pageFileStorage: PageFileManager,
        private val composerCache: ComposerCache,
        private val fileIOProcessor: ImageStorage
) : DocumentComposer {

    /**
     * Uses the processed DOCUMENT image if its file exists, otherwise the ORIGINAL image path,
     * without checking that the original exists.
     */
    private val Page.imageFile: File
        get() {
            val processedImage = File(
                pageFileStorage.getImageUri(this.pageId, PageFileManager.PageImageType.DOCUMENT).path
            )
            val originalImage = File(
                pageFileStorage.getImageUri(this.pageId, PageFileManager.PageImageType.ORIGINAL).path
            )

            return if (!processedImage.exists()) originalImage else processedImage
        }

    /**
     * With inJustDecodeBounds set, only the image header is decoded and no pixels are loaded; the
     * result is a Rect from 0,0 to the image's width and height.
     */
    private fun readImageBounds(useFileIOProcessor: Boolean, imageFile: File): Rect {
        val imageSize = Rect()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        if (useFileIOProcessor) {
            fileIOProcessor.readBitmap(imageFile, options);
        } else {
            BitmapFactory.decodeFile(imageFile.path, options)
        }

        imageSize.set(0, 0, options.outWidth, options.outHeight)
        return imageSize
    }

    private fun writePageImage(
        convertedBounds: RectF,
        pdfWriter: PageImageSource,
        image: File,
        useFileIOProcessor: Boolean
    ) {
        // Float bounds are truncated toward zero, so a width of 595.9 becomes 595; the new page
        // and the drawn image get the same size.
        val width = convertedBounds.width().toInt()
        val height = convertedBounds.height().toInt()

        pdfWriter.newPage(width, height)

        // The stream opener decides how the image file is read: through the image storage when
        // useFileIOProcessor is set, otherwise as a plain FileInputStream.
        pdfWriter.drawImage(width, height, 0, image.path, object : PdfImage.StreamOpener {
            override fun openStream(file: File) : InputStream {
                if (useFileIOProcessor) {
                    return fileIOProcessor.openInput(file)
                } else {
                    return FileInputStream(file)
                }
            }

        })
    }

    private fun writePdfFile(document: Document, pdfWriter: PageImageSource) {
        val outputFile = documentStoreStrategy.getDocumentFile(document.id, document.name)

        // If openOutput returns null, nothing is written and no error is raised; otherwise the
        // stream is flushed and then closed by use.
        fileIOProcessor.openOutput(outputFile)?.use {
            pdfWriter.writeTo(it)
            it.flush()
        }
    }

    private fun addImagePage(
            image: File,
            useFileIOProcessor: Boolean,
            pageSize: PageSize,
            pdfWriter: PageImageSource
    ) {
        val convertedBounds = PdfPageSizes.pageRect(
            pageSize,
            readImageBounds(useFileIOProcessor, image),
            0
        )

        // File.extension has no leading dot, so the format's extension is compared with its dots
        // removed; for scan.png the left side is png.
        if (image.extension == ImageFormat.PNG.extension.replace(".", "")) {
            // An earlier clear deletes the cache directory, so it is created again when it is
            // missing.
            val cacheDirectory = composerCache.directory
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs()
            }

            // Each PNG gets its own cache file, so PNGs with the same base name stay separate.
            val convertedImage = File.createTempFile(
                "page_" + image.nameWithoutExtension + "_", ImageFormat.JPG.extension, cacheDirectory
            )

            val writtenImage = if (useFileIOProcessor) {
                fileIOProcessor.readBitmap(image)
            } else {
                BitmapFactory.decodeFile(image.path)
            }

            // an image that can't be decoded is skipped
            writtenImage?.let {
                fileIOProcessor.writeBitmap(
                    writtenImage,
                    Bitmap.CompressFormat.JPEG,
                    100,
                    convertedImage
                )

                // The image storage wrote the converted JPEG, so it is always read back through
                // the image storage, whatever the input's flag says.
                writePageImage(convertedBounds, pdfWriter, convertedImage, true)
            }

        } else {
            writePageImage(convertedBounds, pdfWriter, image, useFileIOProcessor)
        }
    }

    private fun addInputPages(
            pdfWriter: PageImageSource,
            input: ComposerInput,
            pageSize: PageSize
    ) {
        // Page inputs always read through the image storage; Uri inputs do so only when marked
        // encrypted, and Uris without a path are skipped.
        if (input is PdfRendererPagesInput) {
            input.pages.forEach { page ->
                addImagePage(page.imageFile, true, pageSize, pdfWriter)
            }
        } else if (input is PdfRendererUriInput) {
            input.uris.forEach { uri ->
                uri.path?.let { addImagePage(
                    File(it),
                    input.isInputEncrypted,
                    pageSize,
                    pdfWriter
                ) }
            }
        }
    }

    /**
     * Adds all input images as pages, writes the `pdf` to the document file and clears the
     * composer cache. Fails with an [IOException] if the document already has content.
     */
    override fun composeDocument(document: Document, input: ComposerInput, composerConfig: ComposerConfig) {
        // A document with any existing content makes composition fail before anything is written.
        if (document.size > 0) {
            throw IOException("Document already exists")
        }

        val writer = PageImageSource()
        // Any config other than PdfComposerConfig, such as DefaultComposerConfig, gives FROM_IMAGE
        // page sizing.
        val pageSize = (composerConfig as? PdfComposerConfig)?.pdfPageSize ?: PageSize.FROM_IMAGE
        addInputPages(writer, input, pageSize)
        writePdfFile(document, writer)

        composerCache.clear()
    }
}
