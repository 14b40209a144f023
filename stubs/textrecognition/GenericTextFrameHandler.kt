package textrecognition

import app.camera.CameraController
import app.gallero.GalleroSdkHolder
import camera.FrameHandler
import camera.Result
import io.gallero.sap.SapManager
import io.gallero.sdk.LicenseException
import license.DetectionFeature

/**
 * Stand-in for the text-line engine's frame handler (the engine is not in the tree): while running
 * it checks the licence feature on every frame, as the engine does, and reports a licence failure
 * to its listener when the feature is not licensed. The stand-in recogniser reads no text, so a
 * licensed frame gives no result.
 */
class GenericTextFrameHandler(private val recognizer: GenericTextRecognizer) : FrameHandler {
    private var running = true
    private var listener: RecognitionListener? = null
    private val sapManager: SapManager = GalleroSdkHolder.getSapManager()

    fun setRunning(running: Boolean) {
        this.running = running
    }

    fun setResultListener(listener: RecognitionListener) {
        this.listener = listener
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        if (!running) return false
        if (!sapManager.isFeatureEnabled(DetectionFeature.TextLineRecognition)) {
            listener?.onRecognitionResult(Result.Failure(LicenseException(sapManager.licenseStatus.statusMessage())))
        }
        return false
    }

    interface RecognitionListener {
        fun onRecognitionResult(result: Result<ScanResult, LicenseException>): Boolean
    }

    companion object {
        /** Returns the camera's text handler, adding a new one for [recognizer] if it has none. */
        fun create(cameraView: CameraController, recognizer: GenericTextRecognizer): GenericTextFrameHandler {
            val handler = cameraView.getFrameHandler(GenericTextFrameHandler::class.java)
                ?: GenericTextFrameHandler(recognizer)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
