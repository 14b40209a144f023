/*
 * Bridges a GenericDocumentPresenter to the field list UI. Two presenter flows are collected for
 * the view model's lifetime and copied into the public state flows. Selection mode sets the
 * presenter's submit flag alongside a local flag. Submitting wraps the presenter's documents and
 * emits a finish event on an internal channel, which the view reads through events.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.events.CameraEvent
import ui.events.UiEventChannel
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionState
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentPresenter
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningEvent
import io.gallero.sdk.ui.view.genericdocument.RecognitionStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.LoggerFactory
import app.result.ResultDescriptor
import app.result.ResultWrapper

class GenericDocumentFieldListViewModel(
        private val scanningSession: GenericDocumentPresenter,
        private val resultRepository: ResultDescriptor<Any>
) : ViewModel(), FieldListViewModel {

    override val documents: MutableStateFlow<List<GenericDocument>> = MutableStateFlow(emptyList())
    override val scanState: MutableStateFlow<RecognitionStep> = MutableStateFlow(RecognitionStep.NOT_READY)
    override val progress: MutableStateFlow<Double> = MutableStateFlow(0.0)
    override val selectionMode: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Backs events; sendEvent suspends on emit, so callers must emit from a coroutine.
     */
    private val eventChannel: UiEventChannel = UiEventChannel()

    private var sessionActive: Boolean = false
    private var submitting: Boolean = false

    init {
        // Both collections run in viewModelScope until it is cleared; an exception upstream of
        // catch is logged and ends that collection.
        scanningSession.state.onEach { applyState(it) }.catch { LoggerFactory.getLogger().logException(it) }.launchIn(viewModelScope)
        scanningSession.cameraEnabled.onEach { updateReadyState(it) }.catch { LoggerFactory.getLogger().logException(it) }.launchIn(viewModelScope)
    }

    private fun applyState(state: DocumentRecognitionState) {
        progress.value = state.averageConfidence
        scanState.value = state.step
        // Flattens the map's values in the map's iteration order, dropping the keys.
        documents.value = state.documents.values.toList()
    }

    private fun updateReadyState(cameraEnabled: Boolean) {
        // Only lifts NOT_READY to INITIAL once the camera is on and leaves every other step alone;
        // applyState may later replace the step with the presenter's own.
        if (scanState.value == RecognitionStep.NOT_READY && cameraEnabled) {
            scanState.value = RecognitionStep.INITIAL
        }
    }

    fun setSessionActive(value: Boolean) {
        sessionActive = value
    }

    fun setSubmitting(value: Boolean) {
        submitting = value
    }

    override fun reset() {
        scanningSession.reset()
    }

    override fun exitSelectionMode() {
        scanningSession.setSubmitEnabled(false)
        selectionMode.value = false
    }

    override fun enterSelectionMode() {
        scanningSession.setSubmitEnabled(true)
        selectionMode.value = true
    }

    override fun submitButtonClick() {
        // Documents are read and wrapped synchronously on click, so the event carries the
        // presenter's list as it stood then; the coroutine only performs the suspending emit.
        val results = scanningSession.getDocuments().map { resultRepository.wrap(it) as ResultWrapper<GenericDocument> }
        viewModelScope.launch {
            sendEvent(GenericDocumentScanningEvent.DocumentScanningFinished(results))
        }
    }

    val events: Flow<CameraEvent>
        get() = eventChannel.events

    suspend fun <T : CameraEvent> sendEvent(event: T) = eventChannel.emit(event)

}
