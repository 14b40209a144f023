/*
 * Emits camera events into a shared flow without replay; events emitted while nothing collects are
 * lost.
 */
package ui.events

import kotlinx.coroutines.flow.MutableSharedFlow

class UiEventChannel {
    val events = MutableSharedFlow<CameraEvent>()
    suspend fun <T : CameraEvent> emit(event: T) {
        events.emit(event)
    }
}
