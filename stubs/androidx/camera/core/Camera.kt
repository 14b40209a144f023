// Stand-in for CameraX's Camera, CameraInfo, CameraControl and ZoomState (androidx.camera:camera-core,
// not served by the registries here; the device is not rebuilt). A camera bound by the stand-in
// ProcessCameraProvider: it keeps its zoom and torch state, and its focus succeeds at once.
package androidx.camera.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}

interface CameraInfo {
    val zoomState: LiveData<ZoomState>
    val sensorRotationDegrees: Int
}

interface ZoomState {
    val zoomRatio: Float
    val linearZoom: Float
    val minZoomRatio: Float
    val maxZoomRatio: Float
}

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>
    fun setZoomRatio(ratio: Float): ListenableFuture<Void?>
    fun setLinearZoom(linearZoom: Float): ListenableFuture<Void?>
    fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult>
    fun cancelFocusAndMetering(): ListenableFuture<Void?>
}

/** A future that is done when it is made. */
internal class DoneFuture<T>(private val value: T) : ListenableFuture<T> {
    override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    override fun get(): T = value
    override fun get(timeout: Long, unit: TimeUnit): T = value
}

/** The stand-in device: a camera with zoom from 1x to 4x, linear in between, and a torch. */
internal class StandInCamera(lensFacing: Int) : Camera, CameraInfo, CameraControl {
    private data class Zoom(
        override val zoomRatio: Float,
        override val linearZoom: Float,
        override val minZoomRatio: Float = 1f,
        override val maxZoomRatio: Float = 4f
    ) : ZoomState

    private val zoom = MutableLiveData<ZoomState>(Zoom(1f, 0f))
    var torch = false
        private set

    override val cameraControl: CameraControl get() = this
    override val cameraInfo: CameraInfo get() = this
    override val zoomState: LiveData<ZoomState> get() = zoom
    override val sensorRotationDegrees = if (lensFacing == CameraSelector.LENS_FACING_FRONT) 270 else 90

    override fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
        this.torch = torch
        return DoneFuture(null)
    }

    override fun setZoomRatio(ratio: Float): ListenableFuture<Void?> {
        val r = ratio.coerceIn(1f, 4f)
        zoom.postValue(Zoom(r, (r - 1f) / 3f))
        return DoneFuture(null)
    }

    override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void?> {
        val l = linearZoom.coerceIn(0f, 1f)
        zoom.postValue(Zoom(1f + 3f * l, l))
        return DoneFuture(null)
    }

    override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
        DoneFuture(FocusMeteringResult(true))

    override fun cancelFocusAndMetering(): ListenableFuture<Void?> = DoneFuture(null)
}
