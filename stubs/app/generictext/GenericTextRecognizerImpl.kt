// Stand-in for the scanning engine's native text line recogniser (the engine is not in the tree
// and no registry serves it). It keeps its settings and recognises nothing.
package app.generictext

import app.blob.BlobManager
import app.core.OcrLanguage
import textrecognition.GenericTextRecognizer
import textrecognition.ScanType

class GenericTextRecognizerImpl(private val blobManager: BlobManager) : GenericTextRecognizer {
    private var equalFrames = 0
    private var accumulatedFrames = 0
    private var languages = emptyList<OcrLanguage>()
    private var resolutionLimit = 0
    private var stepLanguages = emptyList<OcrLanguage>()
    private var lengthRange = 0..Int.MAX_VALUE
    private var pattern = ""
    private var alphabet = emptySet<Char>()
    private var scanType = ScanType.Document

    override fun setMinimumRequiredFramesWithEqualRecognitionResult(frames: Int) {
        equalFrames = frames
    }

    override fun setMaxAccumulatedFrames(frames: Int) {
        accumulatedFrames = frames
    }

    override fun setSupportedLanguages(languages: List<OcrLanguage>) {
        this.languages = languages
    }

    override fun setOcrResolutionLimit(limit: Int) {
        resolutionLimit = limit
    }

    override fun setLanguages(languages: List<OcrLanguage>) {
        stepLanguages = languages
    }

    override fun setCharacterLength(minLength: Int, maxLength: Int) {
        lengthRange = minLength..maxLength
    }

    override fun setPattern(pattern: String) {
        this.pattern = pattern
    }

    override fun setAlphabet(alphabet: Set<Char>) {
        this.alphabet = alphabet
    }

    override fun setScanType(scanType: ScanType) {
        this.scanType = scanType
    }
}
