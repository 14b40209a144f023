package ui.events

/**
 * Sealed, so a when over UiEvent covers both objects without an else branch.
 */
sealed class UiEvent : CameraEvent {
    object RetryEvent : UiEvent()
    object CancelEvent : UiEvent()
}
