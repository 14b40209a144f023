/*
 * Defines camera events; closing snapping carries the captured pages and defaults to an empty
 * list.
 */
package io.gallero.sdk.ui.view.camera

import app.scan.Page
import ui.events.CameraEvent

@Suppress("KDocMissingDocumentation")
sealed class CameraAction : CameraEvent {

    data class CloseSnapping(val snappedPages: List<Page> = emptyList()) : CameraAction()
}
