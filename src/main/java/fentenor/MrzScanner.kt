/*
 * Runs MRZ recognition on camera preview frames and passes each outcome to the registered result
 * handlers. handleFrame checks the enabled flag and the MRZ license feature, and sends a license
 * failure to the handlers when that check fails. It then recognizes inside the finder rect or
 * across the whole frame. attach registers a scanner with a camera controller, reusing one that is
 * already there.
 */
package fentenor

import app.camera.CameraController
import license.DetectionFeature
import logging.LoggerFactory
import app.gallero.GalleroSdkHolder
import camera.FrameHandler
import camera.Result
import camera.ResultHandler
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.LicenseException

class MrzScanner(
    private val recognizer: MrzRecognizer
) : FrameHandler {

    private val handlers: MutableSet<MrzResultHandler> = mutableSetOf()
    private val sapManager = GalleroSdkHolder.getSapManager()
    private val logger = LoggerFactory.getLogger()
    @Volatile
    private var enabled = true

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.trace()

        if (!enabled) return false

        if(!sapManager.isFeatureEnabled(DetectionFeature.MRZRecognition)) {
            notifyHandlers(Result.Failure(LicenseException(sapManager.licenseStatus.statusMessage())))
            return false
        }

        // If the rect scan returns null, the elvis also falls through to a full-frame scan, so a
        // frame with a finder rect can be recognized twice.
        val mrzResult: MRZRecognitionResult? =
            previewFrame.finderRect?.let {
                recognizer.recognizeNv21InRect(
                    previewFrame.frame,
                    previewFrame.width,
                    previewFrame.height,
                    previewFrame.frameOrientation,
                    it,
                    false
                )
            } ?: recognizer.recognizeNv21(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation
            )

        // Returns whether any handler took the success. A null recognition returns true. The elvis
        // never masks a handler's false, because notifyHandlers never returns null.
        return mrzResult?.let { notifyHandlers(Result.Success(it)) } ?: true
    }

    fun addHandler(handler: MrzResultHandler) {
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private fun notifyHandlers(result: Result<MRZRecognitionResult, LicenseException>): Boolean {
        var processed = false
        synchronized(handlers) {
            for (handler in handlers) {
                // Uses a non-short-circuit or, so every handler sees the result even after one has
                // returned true.
                processed = processed or handler.handle(result)
            }
        }
        return processed
    }

    interface MrzResultHandler : ResultHandler<MRZRecognitionResult, LicenseException>

    companion object Factory {

        fun attach(cameraView: CameraController, mrzScanner: MrzRecognizer): MrzScanner {
            // When a scanner is already registered, the recognizer argument is not used.
            val mrzFrameHandler = cameraView.getFrameHandler(MrzScanner::class.java)
                ?: MrzScanner(mrzScanner)

            cameraView.addFrameHandler(mrzFrameHandler)
            return mrzFrameHandler
        }
    }
}
