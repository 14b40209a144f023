/*
 * Chooses the DocumentComposer for a document, testing in order. Names ending in .jpg or .jpeg go
 * to the single-page composer. Documents whose OCR status counts as pending go to the OCR
 * composer, and all others go to the PDF composer. A JPEG therefore never reaches the OCR
 * composer, whatever its status.
 */
package output.routing

import app.composer.ComposerProvider
import app.composer.DocumentComposer
import app.composer.PdfComposer
import app.composer.SinglePageComposer
import app.core.Document
import app.core.JobState
import app.device.DeviceUtils
import app.ocr.OcrComposer
import java.util.Locale

class ComposerRouter(private val deviceUtils: DeviceUtils,
                     private val ocrComposer : OcrComposer,
                     private val simpleComposer: PdfComposer,
                     private val jpegComposer: SinglePageComposer) : ComposerProvider {

    /**
     * Returns a DummyComposer whenever document.size is above zero; jpegComposer is used only at
     * size zero or below.
     */
    private fun selectJpegComposer(document: Document) : DocumentComposer {
        return when {
            document.size > 0 -> ComposerProvider.DummyComposer()
            else -> jpegComposer
        }
    }

    /**
     * Same size rule as the JPEG branch, with simpleComposer as the real choice.
     */
    private fun selectSimpleComposer(document : Document) : DocumentComposer {
        return when {
            document.size > 0 -> ComposerProvider.DummyComposer()
            else -> simpleComposer
        }
    }

    private fun isJpeg(document: Document) : Boolean {
        // Locale.ROOT keeps the match independent of the device locale; PHOTO.JPEG lowers to
        // photo.jpeg and matches.
        val lowerCaseName = document.name.lowercase(Locale.ROOT)
        return lowerCaseName.endsWith(".jpg") || lowerCaseName.endsWith(".jpeg")
    }

    /**
     * PENDING_ON_CHARGER counts only while deviceUtils reports charging; otherwise such a document
     * falls through to the simple composer branch.
     */
    private fun isPending(status : JobState) : Boolean {
        val pendingStatesWithoutDelay = listOf(JobState.PENDING_FORCED, JobState.PENDING)

        return status in pendingStatesWithoutDelay
               || (status == JobState.PENDING_ON_CHARGER && deviceUtils.isCharging())
    }

    override fun composerFor(document: Document) : DocumentComposer {

        return when {
            isJpeg(document)             -> selectJpegComposer(document)
            isPending(document.ocrStatus) -> ocrComposer
            else -> selectSimpleComposer(document)
        }
    }
}
