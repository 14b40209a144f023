// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served by the
// registries here; the camera device is not rebuilt). It binds use cases to a lifecycle owner on a
// plain camera: while the owner is started, each bound analysis gets a grey frame five times a second;
// captures hand a plain picture; the owner's destruction unbinds its use cases.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.DoneFuture
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.StandInCamera
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val bound = LinkedHashMap<UseCase, LifecycleOwner>()
    private var frames: ScheduledFuture<*>? = null

    @Synchronized
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera {
        val camera = StandInCamera(selector.lensFacing)
        for (useCase in useCases.filterNotNull()) {
            useCase.camera = camera
            bound[useCase] = owner
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                unbind(*synchronized(this@ProcessCameraProvider) { bound.filterValues { it === owner }.keys.toTypedArray() })
            }
        })
        if (frames == null) {
            frames = ticker.scheduleAtFixedRate(::deliverFrames, 200, 200, TimeUnit.MILLISECONDS)
        }
        return camera
    }

    @Synchronized
    fun isBound(useCase: UseCase): Boolean = bound.containsKey(useCase)

    @Synchronized
    fun unbind(vararg useCases: UseCase) {
        for (useCase in useCases) {
            bound.remove(useCase)
            useCase.camera = null
        }
        if (bound.isEmpty()) {
            frames?.cancel(false)
            frames = null
        }
    }

    @Synchronized
    fun unbindAll() = unbind(*bound.keys.toTypedArray())

    private fun deliverFrames() {
        val started = synchronized(this) {
            bound.filter { (useCase, owner) ->
                useCase is ImageAnalysis && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }.keys.toList()
        }
        started.forEach { (it as ImageAnalysis).deliverFrame() }
    }

    companion object {
        private val instance = ProcessCameraProvider()
        private val ticker = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "camera-frames").apply { isDaemon = true } }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = DoneFuture(instance)
    }
}
