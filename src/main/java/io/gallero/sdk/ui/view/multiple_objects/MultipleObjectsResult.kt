/*
 * A camera event that carries the snapped pages to save before the detector finishes.
 */
package io.gallero.sdk.ui.view.multiple_objects

import ui.events.CameraEvent
import app.scan.Page

sealed class MultipleObjectsResult : CameraEvent {
    data class SaveAndFinish(val snappedObjects: List<Page>) : MultipleObjectsResult()
}
