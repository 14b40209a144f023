package pellevio

import android.view.View
import camera.Result
import app.camera.CameraController
import detection.DetectionStage
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.LicenseException

/**
 * Listens to the results of a [PelleVioFrameHandler] and passes each detected
 * polygon on as a [DetectionStage.DetectionParam].
 */
class PelleVioFrameAttacher private constructor(
    private val cameraView: CameraController,
    private val frameHandler: PelleVioFrameHandler,
    private val needDetachFromView: Boolean
) : DetectionStage(cameraView) {

    /**
     * This is held in a field, so the registered listener is always this one instance.
     */
    private val resultListener: PelleVioFrameHandler.ResultListener =
        object : PelleVioFrameHandler.ResultListener {
            override fun handle(result: Result<PelleVioFrameHandler.DetectedFrame, LicenseException>): Boolean {
                return onFrameResult(result)
            }
        }

    init {
        // Registered at construction, so every result from frameHandler reaches onFrameResult.
        frameHandler.addListener(resultListener)
    }

    /**
     * Entry point for attaching [PelleVioFrameAttacher].
     */
    companion object Factory {
        /**
         * Attaches PelleVioFrameAttacher to the given [CameraController] [cameraView], using its
         * [PelleVioFrameHandler] or a new one built with [pelleVio].
         */
        fun attach(cameraView: CameraController, pelleVio: PelleVio): PelleVioFrameAttacher {
            // The handler already on the camera view is reused. pelleVio is used only when
            // there is none.
            var frameHandler = cameraView.getFrameHandler(PelleVioFrameHandler::class.java)
            if (frameHandler == null) {
                frameHandler = PelleVioFrameHandler((cameraView as View).context, pelleVio)
            }
            cameraView.addFrameHandler(frameHandler)
            return PelleVioFrameAttacher(cameraView, frameHandler, true)
        }

        /**
         * Attaches PelleVioFrameAttacher to the given [CameraController] [cameraView] and
         * binds provided [frameHandler].
         */
        fun attachWithHandler(cameraView: CameraController, frameHandler: PelleVioFrameHandler): PelleVioFrameAttacher {
            cameraView.addFrameHandler(frameHandler)
            // Both factories pass true for needDetachFromView.
            return PelleVioFrameAttacher(cameraView, frameHandler, true)
        }
    }

    private fun onFrameResult(
            frameResult: Result<PelleVioFrameHandler.DetectedFrame, LicenseException>
    ): Boolean {
        // Failures such as a missing license feature are dropped. Successes are published only
        // while the stage is enabled.
        if (frameResult is Result.Success) {
            val frame = (frameResult as Result.Success<PelleVioFrameHandler.DetectedFrame>).value
            if (enabled.get()) {
                publishResult(DetectionStage.DetectionParam(frame.detectionResult, frame.polygon))
            }
        }
        // This attacher never marks a frame as handled.
        return false
    }
}
