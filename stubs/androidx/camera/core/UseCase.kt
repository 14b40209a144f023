// Stand-in for CameraX's use cases (androidx.camera:camera-core, not served by the registries here;
// the device is not rebuilt): UseCase, Preview, ImageCapture, ImageAnalysis, their builders, and the
// plain frames and pictures the stand-in camera hands them.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CaptureRequest
import android.util.Size
import android.view.Surface
import androidx.camera.core.impl.ImageOutputConfig
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor

abstract class UseCase internal constructor(internal var targetRotation: Int) {
    internal var camera: StandInCamera? = null

    fun setTargetRotation(rotation: Int) {
        targetRotation = rotation
    }

    /** The angle the sensor's picture is turned by to stand upright at the target rotation. */
    internal fun rotationDegrees(): Int {
        val display = when (targetRotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return ((camera?.sensorRotationDegrees ?: 90) - display + 360) % 360
    }
}

/** A builder that takes Camera2 capture-request options (see Camera2Interop.Extender). */
interface ExtendableBuilder<T> {
    val captureRequestOptions: MutableMap<CaptureRequest.Key<*>, Any?>
}

/** The builders' common output settings. */
abstract class OutputBuilder<B : OutputBuilder<B>> : ImageOutputConfig.Builder<B> {
    internal var rotation = Surface.ROTATION_0
    internal var resolution: Size? = null
    internal var maxResolution: Size? = null
    internal var aspectRatio = 0

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as B
    override fun setTargetRotation(rotation: Int): B = self().also { this.rotation = rotation }
    override fun setTargetResolution(resolution: Size): B = self().also { this.resolution = resolution }
    override fun setMaxResolution(resolution: Size): B = self().also { this.maxResolution = resolution }
    override fun setTargetAspectRatio(aspectRatio: Int): B = self().also { this.aspectRatio = aspectRatio }
}

class Preview private constructor(rotation: Int, val captureRequestOptions: Map<CaptureRequest.Key<*>, Any?>) :
    UseCase(rotation) {

    private var surfaceProvider: SurfaceProvider? = null

    /** The size of the stream the preview shows: the stand-in camera's frame size once bound. */
    val attachedSurfaceResolution: Size?
        get() = if (camera != null) FRAME_SIZE else null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
        if (camera != null) provider?.onSurfaceRequested(SurfaceRequest(FRAME_SIZE))
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    class Builder : OutputBuilder<Builder>(), ExtendableBuilder<Preview> {
        override val captureRequestOptions = mutableMapOf<CaptureRequest.Key<*>, Any?>()
        fun build() = Preview(rotation, captureRequestOptions.toMap())
    }

    internal companion object {
        val FRAME_SIZE = Size(640, 480)
    }
}

/** The request of a surface to show the preview stream on. */
class SurfaceRequest(val resolution: Size)

class ImageAnalysis private constructor(rotation: Int) : UseCase(rotation) {
    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /** Hands the analyzer one plain grey frame of the stand-in camera, as YUV_420_888. */
    internal fun deliverFrame() {
        val target = analyzer ?: return
        val frame = PlainImage.grey(Preview.FRAME_SIZE, rotationDegrees())
        try {
            executor?.execute { target.analyze(frame) }
        } catch (e: java.util.concurrent.RejectedExecutionException) {
            // the analyzer's executor is shut down: the frame is dropped
        }
    }

    class Builder : OutputBuilder<Builder>() {
        private var strategy = STRATEGY_KEEP_ONLY_LATEST
        private var depth = 6
        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }
        fun setImageQueueDepth(depth: Int) = apply { this.depth = depth }
        /**
         * The backpressure strategy, queue depth and size settings are stored but not passed on;
         * CameraX's ImageAnalysis uses them, while here every frame is 640x480.
         */
        fun build() = ImageAnalysis(rotation)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)

class ImageCapture private constructor(rotation: Int, private val resolution: Size?) : UseCase(rotation) {

    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) = image.close()
        open fun onError(exception: ImageCaptureException) = Unit
    }

    /** Hands the callback a plain light-grey JPEG picture of the stand-in camera. */
    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) {
        if (camera == null) {
            executor.execute { callback.onError(ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)) }
            return
        }
        // Unlike CameraX, which picks a supported output size near the requested one, a requested
        // size is used only if it fits within 1280x960, else 1280x960 is used.
        val size = resolution?.takeIf { it.width <= PICTURE_SIZE.width && it.height <= PICTURE_SIZE.height } ?: PICTURE_SIZE
        val degrees = rotationDegrees()
        executor.execute {
            val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.LTGRAY)
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            bitmap.recycle()
            callback.onCaptureSuccess(PlainImage.jpeg(size, jpeg, degrees))
        }
    }

    class Builder : OutputBuilder<Builder>() {
        private var captureMode = CAPTURE_MODE_MINIMIZE_LATENCY
        private var ioExecutor: Executor? = null
        fun setCaptureMode(captureMode: Int) = apply { this.captureMode = captureMode }
        fun setIoExecutor(executor: Executor) = apply { this.ioExecutor = executor }
        /**
         * The capture mode and IO executor are ignored here, unlike CameraX, which takes them into
         * the built ImageCapture.
         */
        fun build() = ImageCapture(rotation, resolution)
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val CAPTURE_MODE_MINIMIZE_LATENCY = 1
        const val ERROR_CAMERA_CLOSED = 3
        private val PICTURE_SIZE = Size(1280, 960)
    }
}

/** A frame or picture held in memory. */
internal class PlainImage private constructor(
    override val width: Int,
    override val height: Int,
    override val format: Int,
    override val planes: Array<ImageProxy.PlaneProxy>,
    rotation: Int
) : ImageProxy {
    override val cropRect = Rect(0, 0, width, height)
    override val imageInfo: ImageInfo = object : ImageInfo {
        override val rotationDegrees = rotation
    }

    /**
     * Closing frees nothing and the frame stays readable; CameraX's close hands the image back,
     * after which it must not be used.
     */
    override fun close() = Unit

    private class Plane(override val rowStride: Int, override val pixelStride: Int, bytes: ByteArray) : ImageProxy.PlaneProxy {
        override val buffer: ByteBuffer = ByteBuffer.wrap(bytes)
    }

    companion object {
        fun grey(size: Size, rotation: Int): PlainImage {
            val w = size.width
            val h = size.height
            fun plane(stride: Int, rows: Int) = Plane(stride, 1, ByteArray(stride * rows) { 128.toByte() })
            return PlainImage(w, h, ImageFormat.YUV_420_888, arrayOf(plane(w, h), plane(w / 2, h / 2), plane(w / 2, h / 2)), rotation)
        }

        fun jpeg(size: Size, bytes: ByteArray, rotation: Int) =
            PlainImage(size.width, size.height, ImageFormat.JPEG, arrayOf(Plane(0, 1, bytes)), rotation)
    }
}
