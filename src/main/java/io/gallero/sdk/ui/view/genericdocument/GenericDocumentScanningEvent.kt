package io.gallero.sdk.ui.view.genericdocument

import app.result.ResultWrapper
import io.gallero.genericdocument.entity.GenericDocument
import ui.events.CameraEvent

/**
 * As CameraEvents, these travel on the same event stream as the generic camera events.
 */
sealed class GenericDocumentScanningEvent : CameraEvent {
    /**
     * Event if the scanning was finished transmits the results
     */
    internal data class DocumentScanningFinished(val resultDocumentIds: List<ResultWrapper<GenericDocument>>) :
        GenericDocumentScanningEvent()
}
