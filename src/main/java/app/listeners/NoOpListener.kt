package app.listeners

import camera.CameraSession

/**
 * Shared stateless CameraSession; close() releases nothing, so it may be called any number of
 * times.
 */
object NoOpListener : CameraSession {
    override fun close() {
        // Nothing to do
    }
}
