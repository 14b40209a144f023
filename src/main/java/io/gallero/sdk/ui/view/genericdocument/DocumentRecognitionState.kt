package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument

/**
 * Stores all necessary information to track recognition progress
 * @param averageConfidence average recognition confidence
 * @param step current step of recognition
 * @param documents documents that were recognized until this state
 */
data class DocumentRecognitionState(
    val averageConfidence: Double,
    val step: RecognitionStep,
    val documents: Map<GenericDocument.Type, GenericDocument>
)
