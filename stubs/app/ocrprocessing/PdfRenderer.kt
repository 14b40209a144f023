// Stand-in for the scanning engine's OCR page renderer (native OCR; the engine is not in the tree
// and no registry serves it). The graph builds it only for the OCR composer, which is used only
// when OCR is licensed; the engine stand-in's licence never is.
package app.ocrprocessing

import app.composer.ComposerCache
import app.scan.DocumentStoreStrategy
import app.scan.PageFileManager
import app.scan.SdkFileLocator
import imagestore.ImageStorage

class PdfRenderer(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageFileStorage: PageFileManager,
    private val blobStoreStrategy: SdkFileLocator,
    private val bitmapBinarizer: BitmapBinarizer,
    private val fileIOProcessor: ImageStorage,
    private val composerCache: ComposerCache,
) {
    /**
     * Turns a page image into black and white before recognition.
     */
    interface BitmapBinarizer
}
