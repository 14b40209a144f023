/*
 * Edit actions, each also a CameraEvent, so they can be passed anywhere a CameraEvent is accepted.
 */
package io.gallero.sdk.ui.view.edit

import app.scan.Page
import ui.events.CameraEvent

sealed class EditAction : CameraEvent {
    /**
     * Carries the page to save, and data class makes two Saves with equal pages equal.
     */
    data class Save(val page: Page) : EditAction()
}
