package app.generictext

import app.core.OcrLanguage
import textrecognition.GenericTextRecognizer
import textrecognition.ScanType

/**
 * The recogniser the graph hands out when text line recognition is not licensed: settings are
 * ignored and nothing is ever recognised.
 */
class EmptyGenericTextRecognizer : GenericTextRecognizer {
    override fun setMinimumRequiredFramesWithEqualRecognitionResult(frames: Int) {}

    override fun setMaxAccumulatedFrames(frames: Int) {}

    override fun setSupportedLanguages(languages: List<OcrLanguage>) {}

    override fun setOcrResolutionLimit(limit: Int) {}

    override fun setLanguages(languages: List<OcrLanguage>) {}

    override fun setCharacterLength(minLength: Int, maxLength: Int) {}

    override fun setPattern(pattern: String) {}

    override fun setAlphabet(alphabet: Set<Char>) {}

    override fun setScanType(scanType: ScanType) {}
}
