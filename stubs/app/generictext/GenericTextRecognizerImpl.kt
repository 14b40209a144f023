// Stand-in for the scanning engine's native text line recogniser (the engine is not in the tree
// and no registry serves it). It keeps its settings and recognises nothing.
package app.generictext

import app.blob.BlobManager
import app.core.OcrLanguage
import textrecognition.GenericTextRecognizer

class GenericTextRecognizerImpl(private val blobManager: BlobManager) : GenericTextRecognizer {
    private var equalFrames = 0
    private var accumulatedFrames = 0
    private var languages = emptyList<OcrLanguage>()
    private var resolutionLimit = 0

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
}
