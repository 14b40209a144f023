/*
 * Contract for field list view models: state flows the view observes, plus actions for resetting,
 * toggling selection mode and submitting.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.genericdocument.RecognitionStep
import kotlinx.coroutines.flow.MutableStateFlow

interface FieldListViewModel {
    val documents: MutableStateFlow<List<GenericDocument>>
    val scanState: MutableStateFlow<RecognitionStep>
    val progress: MutableStateFlow<Double>
    val selectionMode: MutableStateFlow<Boolean>

    fun reset()
    fun exitSelectionMode()
    fun enterSelectionMode()
    fun submitButtonClick()
}
