// Stand-in for CameraX's ImageOutputConfig (androidx.camera:camera-core, not served by the registries
// here): the output settings a use case's builder takes.
package androidx.camera.core.impl

import android.util.Size

interface ImageOutputConfig {
    interface Builder<B> {
        fun setTargetRotation(rotation: Int): B
        fun setTargetResolution(resolution: Size): B
        fun setMaxResolution(resolution: Size): B
        fun setTargetAspectRatio(aspectRatio: Int): B
    }
}
