/*
 * Closed set of UI camera events: an error and a cancellation.
 */
package ui.events

sealed class UiEvent : CameraEvent {
    object ErrorEvent : UiEvent()
    object CancelEvent : UiEvent()
}
