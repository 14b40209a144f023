// Stand-in for the scanning engine's OCR document processor (native OCR; the engine is not in the
// tree and no registry serves it). Nothing asks the graph for it; it is built only with the graph.
package app.ocrprocessing

import app.composer.PdfComposer
import app.scan.DocumentStoreStrategy
import app.scan.PageFileManager
import app.scan.SdkFileLocator
import imagestore.ImageStorage
import io.gallero.sap.SapManager

class OcrDocumentProcessor(
    private val sapManager: SapManager,
    private val pdfRenderer: PdfRenderer,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val simpleComposer: PdfComposer,
    private val blobStoreStrategy: SdkFileLocator,
    private val pageFileStorage: PageFileManager,
    private val fileIOProcessor: ImageStorage,
    private val ocrSettings: OcrSettings,
    private val bitmapBinarizer: PdfRenderer.BitmapBinarizer,
)
