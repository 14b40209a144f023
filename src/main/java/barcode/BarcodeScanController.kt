/*
 * Turns barcode detections into camera focus-and-capture requests on the main thread. Results
 * arrive through a listener registered on the frame handler and are rate-limited by a delay since
 * the last detection. The processing flag allows only one pending capture request until a capture,
 * a take-picture event, a pause or a disabled run clears it. Camera pause and resume toggle the
 * scanning flag that gates all of this.
 */
package barcode

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.barcode.BarcodeResults
import app.camera.CameraController
import camera.BaseCaptureCallback
import camera.CameraLifecycle
import camera.CameraTakePictureCallback
import camera.CaptureInfo
import camera.FrameHandler
import camera.Result
import io.gallero.sdk.LicenseException
import io.gallero.sdk.util.log.Logger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import logging.LoggerFactory

open class BarcodeScanController(
    val cameraView: CameraController,
    frameHandler: FrameHandler
) {

    companion object {

        private const val INITIAL_DELAY_MS = 1000L
        private const val MAX_DELAY_MS = 3000L

        /**
         * Uses the secondary constructor, so the result listener is wired in as well.
         */
        fun create(
            cameraView: CameraController,
            barcodeDetectorFrameHandler: BarcodeFrameHandler
        ): BarcodeScanController {
            return BarcodeScanController(cameraView, barcodeDetectorFrameHandler)
        }

    }

    val delay = AtomicLong(INITIAL_DELAY_MS)
    val logger: Logger = LoggerFactory.getLogger()
    var lastDetectionTime = 0L
    val scanning = AtomicBoolean(false)
    val handler = Handler(Looper.getMainLooper())
    var enabled = true

    private val processing = AtomicBoolean(false)

    interface ConditionCheck {
        fun check(): Boolean

        companion object Defaults {

            private val NEVER = object : ConditionCheck {

                override fun check(): Boolean {
                    return false
                }
            }

            fun never(): ConditionCheck {
                return NEVER
            }

        }

    }

    /**
     * The default check always returns false, so captures are never vetoed.
     */
    private var condition: ConditionCheck = ConditionCheck.Defaults.never()

    private val updateRunnable = Runnable {
        if (enabled) {
            if (!condition.check()) {
                // API 24 and up passes false as the first focusAndCapture argument; older versions
                // pass true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraView.focusAndCapture(false, true)

                } else {
                    cameraView.focusAndCapture(true, true)
                }
            }
        } else {
            // No capture runs when disabled, so the flag is cleared here to let later scheduling
            // proceed.
            processing.set(false)
        }
    }


    inner class FrameCaptureCallback : BaseCaptureCallback() {

        override fun onCapture(image: ByteArray, captureInfo: CaptureInfo) {
            // Drops every pending post on this handler, including queued update requests.
            handler.removeCallbacksAndMessages(null)
            processing.set(false)
        }

    }

    constructor(
        cameraView: CameraController,
        barcodeDetectorFrameHandler: BarcodeFrameHandler
    ) : this(cameraView, barcodeDetectorFrameHandler as FrameHandler) {
        // Runs after the init block, so the frame handler is already registered with the camera.
        barcodeDetectorFrameHandler.addHandler(BarcodeResultListener())
    }

    init {
        cameraView.addFrameHandler(frameHandler)
        cameraView.addPictureCallback(FrameCaptureCallback())
        cameraView.setCameraStateCallback(PauseResumeObserver())
        cameraView.addTakePictureCallback(CameraCloseListener())
    }

    inner class PauseResumeObserver : CameraLifecycle {
        override fun onPause() {
            processing.set(false)
            scanning.set(false)
            // Resetting to zero makes the first detection after resume only record its time.
            lastDetectionTime = 0
        }

        override fun onResume() {
            scanning.set(true)
        }
    }

    inner class CameraCloseListener : CameraTakePictureCallback {
        override fun onTakePicture() {
            handler.removeCallbacksAndMessages(null)
            processing.set(false)
        }
    }

    inner class BarcodeResultListener : BarcodeFrameHandler.ResultListener {

        override fun handle(result: Result<BarcodeResults?, LicenseException>): Boolean {
            logger.trace()

            if (result is Result.Success) {
                val results = result.value
                if (scanning.get() && results != null && !results.barcodes.isEmpty()) {

                    // Example with the 1000 ms default: a detection at 5000 only records 5000
                    // because the last time was zero; one at 5500 is skipped; one at 6200 exceeds
                    // the delay, posts an update and records 6200.
                    if (SystemClock.elapsedRealtime() - lastDetectionTime > delay.get()) {
                        if (lastDetectionTime != 0L) {
                            requestUpdateOnMain()
                        }
                        lastDetectionTime = SystemClock.elapsedRealtime()
                    }
                }
            }
            // Always false, so this listener never reports a result as handled.
            return false
        }

        private fun requestUpdateOnMain() {
            handler.post {
                scheduleUpdate()
            }
        }
    }


    fun scheduleUpdate() {
        if (!processing.get()) {
            processing.set(true)
            handler.post(updateRunnable)
        }
    }

}
