/*
 * Runs a frame detector on camera preview frames and passes every outcome to registered listeners
 * as a Result. Each frame is first gated by the enabled flag, a throttle timer and a license
 * check; a failed license check is reported as a Failure and no detection runs. A detection with
 * barcodes starts the throttle, so later frames are dropped while it is active. The companion
 * reuses a handler already registered on the camera.
 */
package barcode

import app.barcode.BarcodeResults
import app.camera.CameraController
import app.gallero.GalleroSdkHolder
import camera.FrameHandler
import camera.Result
import camera.ResultHandler
import license.DetectionFeature
import io.gallero.sap.SapManager
import io.gallero.sdk.LicenseException
import logging.LoggerFactory

open class BarcodeFrameHandler(
    private val barcodeDetector: FrameDetector,
) : FrameHandler {


    companion object {
        fun attachTo(
            cameraView: CameraController,
            barcodeDetector: FrameDetector
        ): BarcodeFrameHandler {
            // An existing handler is reused as is, so the detector passed here is then ignored.
            var instance = cameraView.getFrameHandler(BarcodeFrameHandler::class.java)
            if (instance == null) {
                instance = BarcodeFrameHandler(barcodeDetector)
            }
            cameraView.addFrameHandler(instance)
            return instance
        }
    }

    interface ResultListener : ResultHandler<BarcodeResults?, LicenseException>

    //region Listeners management

    private val listeners = linkedSetOf<ResultListener>()

    fun addHandler(handler: ResultListener) {
        synchronized(listeners) {
            listeners.add(handler)
        }
    }

    private fun notifyListeners(result: Result<BarcodeResults?, LicenseException>): Boolean {
        synchronized(listeners) {
            // Uses non-short-circuit or, so every listener is called even after one returns true;
            // the result is true if any did.
            return listeners.fold(false) { acc, item -> acc or item.handle(result) }
        }
    }
    //endregion

    private val sapManager: SapManager = GalleroSdkHolder.getSapManager()

    private val logger = LoggerFactory.getLogger()

    private val throttle = IntervalTimer(10000)


    var enabled = true

    /**
     * Synchronized so frames from different threads are detected one at a time.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {

        logger.trace()

        // Disabled or throttled frames return false without calling any listener.
        if (enabled && !throttle.isActive) {

            if (!sapManager.isFeatureEnabled(DetectionFeature.Barcode)) {
                notifyListeners(Result.Failure(LicenseException(sapManager.licenseStatus.statusMessage())))
                return false
            }

            val result =
                if (previewFrame.finderRect == null)
                    barcodeDetector.detect(
                        previewFrame.frame,
                        previewFrame.width,
                        previewFrame.height,
                        previewFrame.frameOrientation
                    )
                else
                    barcodeDetector.detect(
                        previewFrame.frame,
                        previewFrame.width,
                        previewFrame.height,
                        previewFrame.frameOrientation,
                        previewFrame.finderRect
                    )

            // A null result or one with no barcodes still reaches listeners but leaves the
            // throttle idle.
            if (result?.barcodes?.isNotEmpty() == true) {
                throttle.start()
            }

            return notifyListeners(Result.Success(result))

        } else {

            return false

        }

    }

    fun setDetectionInterval(detectionIntervalInMs: Long) {
        throttle.setInterval(detectionIntervalInMs)
        throttle.reset()
    }

}
