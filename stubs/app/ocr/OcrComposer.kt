// Stand-in for the scanning engine's OCR composer (native OCR; the engine is not in the tree and no
// registry serves it). It recognises no text, so a document is composed as a plain PDF by the
// simple composer.
package app.ocr

import app.blob.BlobManager
import app.composer.ComposerConfig
import app.composer.ComposerInput
import app.composer.DocumentComposer
import app.composer.PdfComposer
import app.core.Document
import app.ocrprocessing.OcrSettings
import app.ocrprocessing.PdfRenderer
import io.gallero.sap.SapManager

class OcrComposer(
    private val blobManager: BlobManager,
    private val pdfRenderer: PdfRenderer,
    private val simpleComposer: PdfComposer,
    private val sapManager: SapManager,
    private val ocrSettings: OcrSettings,
) : DocumentComposer {
    override fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig) =
        simpleComposer.composeDocument(document, input, config)
}
