package io.gallero.sdk.ui.view.base

import ui.events.CameraEvent

/**
 * Events that can occur inside camera permission check.
 */
sealed class PermissionEvent : CameraEvent {
    /**
     * Request permission event
     */
    object RequestPermission: PermissionEvent()

    /**
     * Open application permission settings.
     */
    object OpenPermissionSettings: PermissionEvent()
}
