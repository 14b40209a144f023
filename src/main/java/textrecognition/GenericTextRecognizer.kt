package textrecognition

import app.core.OcrLanguage

/**
 * Recognises one line of text in camera frames; the text data scanner's configurator sets it up.
 */
interface GenericTextRecognizer {
    fun setMinimumRequiredFramesWithEqualRecognitionResult(frames: Int)

    fun setMaxAccumulatedFrames(frames: Int)

    fun setSupportedLanguages(languages: List<OcrLanguage>)

    fun setOcrResolutionLimit(limit: Int)

    fun setLanguages(languages: List<OcrLanguage>)

    fun setCharacterLength(minLength: Int, maxLength: Int)

    fun setPattern(pattern: String)

    fun setAlphabet(alphabet: Set<Char>)

    fun setScanType(scanType: ScanType)
}
