// Stand-in for the scanning engine's binarizer for OCR (the engine is not in the tree and no
// registry serves it); the OCR stand-ins never ask it for a page.
package app.binarizer

import app.ocrprocessing.PdfRenderer
import document.ImageFilterProcessor

class BitmapBinarizerProvider(private val imageFilterProcessor: ImageFilterProcessor) : PdfRenderer.BitmapBinarizer
