/*
 * Gathers scanned documents from recognition results into a map keyed by document type, for one
 * document selection pack at a time, and publishes a recognition state after each accepted result,
 * null result or reset. That state holds a weighted confidence, a step and a copy of the map. The
 * first accepted result fixes the pack, and results for other packs are dropped until reset clears
 * the scanner, the map and the pack. Camera and submit flags are separate flows that callers set
 * directly.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.GenericDocumentLibrary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import scan.document.DocumentScanner
import scan.document.ScanResult

class GenericDocumentPresenter(
    private val genericDocumentRecognizer: DocumentScanner
) {

    /**
     * Starts at NOT_READY with zero confidence; publishState never yields NOT_READY, so this step
     * lasts only until the first publish.
     */
    private val _state = MutableStateFlow(
        DocumentRecognitionState(
            0.0,
                RecognitionStep.NOT_READY,
                emptyMap()
        )
    )

    private val _cameraEnabled = MutableStateFlow(false)
    private val _submitEnabled = MutableStateFlow(false)

    /**
     * Holds currently scanning document selection pack.
     * If null, currently scanning document pack has not been initialized yet
     */
    private var currentPack: DocumentSelection? = null

    /**
     * Document types that has been already recognized
     */
    private val documentsByType = mutableMapOf<GenericDocument.Type, GenericDocument>()

    /**
     * Exposed only as a SharedFlow, so subscribers can collect the state but cannot write it.
     */
    val state: SharedFlow<DocumentRecognitionState>
        get() = _state
    val cameraEnabled: StateFlow<Boolean>
        get() = _cameraEnabled
    val submitEnabled: StateFlow<Boolean>
        get() = _submitEnabled

    fun getDocuments(): Set<GenericDocument> = documentsByType.values.toSet()

    /**
     * True once every type in the pack has a stored document; stored types outside the pack do not
     * matter.
     */
    private fun isPackComplete(pack: DocumentSelection): Boolean {
        return documentsByType.keys.containsAll(pack.types.map { it.type })
    }

    private fun computeConfidence(): Double {
        if (documentsByType.isEmpty()) return 0.0
        // Weighted average: confidence 0.8 with weight 1 and 1.0 with weight 3 give (0.8 + 3.0) /
        // 4 = 0.95.
        val totalSum = documentsByType.values.map { it.confidence * it.confidenceWeight }.sum()
        val totalWeight = documentsByType.values.map { it.confidenceWeight }.sum().toDouble()
        // A zero total weight counts as fully confident.
        return if (totalWeight == 0.0) 1.0 else totalSum / totalWeight
    }

    /**
     * With no pack the step is INITIAL; a complete pack still below the threshold goes back to
     * SCANNING_FRONT.
     */
    private fun computeState(): RecognitionStep =
        currentPack?.let { pack ->
            when {
                isPackComplete(pack) -> {
                    if (isConfident()) RecognitionStep.ALL_DONE
                    else RecognitionStep.SCANNING_FRONT
                }
                pack is DocumentSelection.DoubleSidedSelection -> stateForPack(pack)
                pack is DocumentSelection.SingleSidedSelection -> RecognitionStep.SCANNING_FRONT
                else -> throw NoWhenBranchMatchedException()
            }
        } ?: RecognitionStep.INITIAL

    /**
     * Strictly above 0.9, measured over all stored documents rather than only the latest one.
     */
    private fun isConfident(): Boolean =
        computeConfidence() > 0.9

    /**
     * Front is checked before back, so a stored front side decides the step even if the back is
     * also present.
     */
    private fun stateForPack(pack: DocumentSelection.DoubleSidedSelection): RecognitionStep =
        if (documentsByType.containsKey(pack.frontType.type)) {
            if (isConfident()) RecognitionStep.FRONT_DONE
            else RecognitionStep.SCANNING_FRONT
        } else if (documentsByType.containsKey(pack.backType.type)) {
            if (isConfident()) RecognitionStep.BACK_DONE
            else RecognitionStep.SCANNING_BACK
        } else
            RecognitionStep.INITIAL

    private fun publishState() {
        // toMap copies the map, so later writes to documentsByType do not change states already
        // published.
        _state.value =
            DocumentRecognitionState(
                computeConfidence(),
                    computeState(),
                    documentsByType.toMap()
            )
    }

    /**
     * Clears the scanner and local data before publishing, so observers receive INITIAL with zero
     * confidence and an empty map.
     */
    fun reset() {
        genericDocumentRecognizer.clear()
        documentsByType.clear()
        currentPack = null
        publishState()
    }

    companion object {}


    fun onRecognitionResult(result: ScanResult) {
        // A null document skips everything below and republishes the unchanged state.
        result.document?.let { document ->
            val docType = document.type
            // The first supported selection that contains the type wins, even if later ones also
            // contain it.
            SupportedDocumentSelections.selections.firstOrNull {
                it.containsType(docType)
            }?.let { pack ->
                currentPack?.let { activePack ->
                    if (pack != activePack) return
                }
                // Reached only when no pack is active or the match equals the active pack; a
                // result for another pack returns above without publishing.
                currentPack = pack
                GenericDocumentLibrary.wrap(document)
                // A second document of the same type replaces the earlier one.
                documentsByType[docType] = document
                publishState()
            }
            // A type found in no selection also ends here, with nothing stored or published.
            return
        }
        // result document is null
        publishState()
    }

    fun setCameraEnabled(enabled: Boolean) {
        _cameraEnabled.value = enabled
    }

    fun setSubmitEnabled(enabled: Boolean) {
        _submitEnabled.value = enabled
    }
}
