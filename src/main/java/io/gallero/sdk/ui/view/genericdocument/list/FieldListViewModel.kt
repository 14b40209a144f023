package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.genericdocument.RecognitionStep
import kotlinx.coroutines.flow.f0_2

/**
 * Callers only read these four streams and change state through the methods below, never by
 * writing values directly.
 */
interface FieldListViewModel {
    val documents: f0_2<List<GenericDocument>>
    val scanState: f0_2<RecognitionStep>
    val progress: f0_2<Double>
    val selectionMode: f0_2<Boolean>

    fun reset()
    fun exitSelectionMode()
    fun enterSelectionMode()
    fun submitButtonClick()
}
