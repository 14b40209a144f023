// Stand-in for CameraX's Camera2Interop (androidx.camera:camera-camera2, not served by the registries
// here): sets Camera2 capture-request options on a use case's builder.
package androidx.camera.camera2.interop

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.ExtendableBuilder

object Camera2Interop {
    class Extender<T>(private val builder: ExtendableBuilder<T>) {
        fun <V> setCaptureRequestOption(key: CaptureRequest.Key<V>, value: V): Extender<T> {
            builder.captureRequestOptions[key] = value
            return this
        }
    }
}
