/*
 * Runs health insurance card recognition on camera preview frames and passes each outcome to
 * registered handlers. The camera calls handleFrame for each frame. After checking the enabled
 * flag and the license feature, the detector asks its HealthInsuranceCardScanner for a result,
 * preferring the finder rectangle, and notifyHandlers fans the Success or Failure out to the
 * handlers. Handlers join through addHandler. attach reuses a detector already registered on the
 * CameraController and creates one only if none exists.
 */
package healthcard

import app.camera.CameraController
import app.gallero.GalleroSdkHolder
import camera.FrameHandler
import camera.FrameHandler.Frame
import camera.Result
import camera.Result.Failure
import camera.Result.Success
import license.DetectionFeature
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sdk.LicenseException
import logging.LoggerFactory

class HealthInsuranceCardDetector
  
    constructor(private val healthInsuranceCardScanner: HealthInsuranceCardScanner): FrameHandler {

    private val logger = LoggerFactory.getLogger()

    // Keeps insertion order and ignores duplicates, so handlers run in the order they were added.
    // It is locked on its own monitor because addHandler does not hold the detector's lock.
    private val handlers = LinkedHashSet<ResultHandler>()

    private val sapManager: SapManager = GalleroSdkHolder.getSapManager()

    private var enabled = true

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        logger.trace()

        if (!enabled) {
            // disabled: do nothing
            return false
        }

        // Without the EHIC feature, every handler receives a Failure carrying the license status
        // message, and the frame counts as unhandled whatever the handlers return.
        if (!sapManager.isFeatureEnabled(DetectionFeature.EHICRecognition)) {
            notifyHandlers(Failure(LicenseException(sapManager.licenseStatus.statusMessage())))
            return false
        }
        val rect = previewFrame.finderRect

        // If finderRect is set but recognizeInRect returns null, the whole frame is scanned again
        // with recognize; a null from both still reaches the handlers as Success(null).
        val result = if (rect != null) {
            healthInsuranceCardScanner.recognizeInRect(
                image = previewFrame.frame,
                width = previewFrame.width,
                height = previewFrame.height,
                orientation = previewFrame.frameOrientation,
                finderRect = rect
            )
        } else {
            null
        } ?: healthInsuranceCardScanner.recognize(
            image = previewFrame.frame,
            width = previewFrame.width,
            height = previewFrame.height,
            orientation = previewFrame.frameOrientation
        )
        return notifyHandlers(Success(result))
    }

    private fun notifyHandlers(
        result: Result<HealthInsuranceCardRecognitionResult?, LicenseException>
    ): Boolean {
        var handled = false
        synchronized(handlers) {
            for (handler in handlers) {
                // Uses or rather than ||, so every handler runs even after one has returned true.
                handled = handled or handler.handle(result)
            }
        }
        return handled
    }

    fun addHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.add(handler)}
    }



    /**
     * Enable or disable the detector.
     */
    fun setEnabled(flag: Boolean) {
        enabled = flag
    }

  
    interface ResultHandler: camera.ResultHandler<HealthInsuranceCardRecognitionResult?, LicenseException>

  
    companion object {

        
        fun attach(
            cameraView: CameraController,
            healthInsuranceCardScanner: HealthInsuranceCardScanner
        ): HealthInsuranceCardDetector {
            // An existing detector keeps its own scanner, so the scanner argument is used only
            // when none is registered yet.
            val detector = cameraView
                .getFrameHandler(HealthInsuranceCardDetector::class.java)
                ?: HealthInsuranceCardDetector(healthInsuranceCardScanner)
            cameraView.addFrameHandler(detector)
            return detector
        }
    }
}
