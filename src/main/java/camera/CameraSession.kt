/*
 * Session that can be closed. noOp exposes NoOpListener as a static field for Java callers.
 */
package camera

import app.listeners.NoOpListener

fun interface CameraSession {
    fun close()

    companion object {
        @JvmField
        val noOp: CameraSession = NoOpListener
    }
}
