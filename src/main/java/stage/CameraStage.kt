package stage

import android.os.SystemClock
import app.camera.CameraController
import autosnapping.AutoSnapping
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The auto-snapping stage of a camera: while it is enabled, each detection its subclass publishes
 * goes through [process]; once detections have passed without a break for the time the sensitivity
 * gives, it takes a picture with the camera, marked as captured automatically. The progress towards
 * the snap shows on the polygon view.
 */
abstract class CameraStage<T>(private val cameraView: CameraController) {

    protected val enabled = AtomicBoolean(true)

    private var polygonView: AutoSnapping? = null

    /** From 0 (the longest wait) to 1 (snap on the first passing detection). */
    private var sensitivity = DEFAULT_SENSITIVITY

    /** When the current run of passing detections began, or 0 when there is none. */
    private var passingSince = 0L

    fun setEnabled(enabled: Boolean) {
        this.enabled.set(enabled)
        if (!enabled) reset()
    }

    fun setPolygonView(polygonView: AutoSnapping) {
        this.polygonView = polygonView
    }

    fun setSensitivity(sensitivity: Float) {
        this.sensitivity = sensitivity.coerceIn(0f, 1f)
    }

    /**
     * Ends the current run of passing detections.
     */
    open fun reset() {
        passingSince = 0L
        polygonView?.resetAutoSnapping()
    }

    /**
     * Counts a passing detection; returns true when it completes the run and a picture is taken.
     */
    open fun process(param: T): Boolean {
        val delay = ((1f - sensitivity) * MAX_DELAY_MS).toLong()
        val now = SystemClock.elapsedRealtime()
        if (passingSince == 0L) {
            passingSince = now
            polygonView?.startAutoSnapping(delay)
        }
        if (now - passingSince < delay) return false
        reset()
        enabled.set(false)
        cameraView.focusAndCapture(false, true)
        return true
    }

    /**
     * Hands a detection of the subclass to the stage.
     */
    protected fun publishResult(param: T) {
        process(param)
    }

    private companion object {
        const val DEFAULT_SENSITIVITY = 0.66f
        const val MAX_DELAY_MS = 3000f
    }
}
