package workflow

import app.camera.FinderAspectRatio
import app.core.OcrLanguage
import textrecognition.ScanType

/**
 * One step of the text data scanner: what the recogniser looks for and how the finder shows it. A
 * delay or finder height of -1 picks the scan type's default.
 */
data class ScanStep(
    val name: String,
    val description: String = "",
    val scanType: ScanType = ScanType.Document,
    val languages: List<OcrLanguage> = emptyList(),
    val minLength: Int = 0,
    val maxLength: Int = Int.MAX_VALUE,
    val pattern: String = "",
    val alphabet: Set<Char> = emptySet(),
    val delayMillis: Long = -1L,
    val zoomLevel: Float = 1.4f,
    val finderHeight: Float = -1f,
    val aspectRatio: FinderAspectRatio = FinderAspectRatio(4.0, 1.0),
)
