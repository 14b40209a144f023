/*
 * Runs on-device text recognition on a captured bitmap and reports the result through a callback
 * once the recognizer finishes. Recognized text feeds the shared PageChecker, whose matches
 * accumulate across pages until resetPageChecker replaces it, and is also matched against loaded
 * partners. preloadPartners should run early, because partner matching finds nothing before
 * loading completes.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import android.graphics.Bitmap
import app.log.AppLog
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TextScanner : KoinComponent {
    private var pageChecker = PageChecker()
    private val partnerMatcher by inject<PartnerMatcher>()

    fun preloadPartners() {
        partnerMatcher.loadPartners()
    }

    fun recognizeText(bitmap: Bitmap, imageOrientation: Int, classification: ClassificationResult?, textResult: (PageChecker?, List<String>) -> Unit) {
        val image = InputImage.fromBitmap(bitmap, imageOrientation)
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                val text = visionText.textBlocks.joinToString(" ") { it.text }
                pageChecker.analyze(text, classification)
                textResult(pageChecker, partnerMatcher.findPartners(text))
            }
            .addOnFailureListener { e ->
                AppLog.error(e, "Could not recognize text on image")
                // On failure the callback gets no checker and no partners.
                textResult(null, emptyList())
            }
            .addOnCompleteListener {
                // Runs after success or failure, so each recognizer is closed.
                recognizer.close()
            }
    }

    fun resetPageChecker() {
        pageChecker = PageChecker()
    }
}
