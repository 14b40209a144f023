// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served by the registries
// here): a camera frame with its crop, format, size, planes and rotation. Only the members the code reads.
package androidx.camera.core

import android.graphics.Rect
import java.nio.ByteBuffer

interface ImageProxy : AutoCloseable {
    val cropRect: Rect
    val format: Int
    val planes: Array<PlaneProxy>
    val width: Int
    val height: Int
    val imageInfo: ImageInfo

    interface PlaneProxy {
        val rowStride: Int
        val pixelStride: Int
        val buffer: ByteBuffer
    }
}

/** Stand-in for CameraX's ImageInfo: the rotation that makes the frame upright. */
interface ImageInfo {
    val rotationDegrees: Int
}
