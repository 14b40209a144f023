package platescanner

import app.camera.CameraController
import app.gallero.GalleroSdkHolder
import camera.FrameHandler
import camera.Result
import io.gallero.sap.SapManager
import io.gallero.sdk.LicenseException
import keys.KeyHolder
import license.DetectionFeature

/**
 * Stand-in for the licence-plate engine's frame handler (the engine is not in the tree): it checks
 * the licence feature on every frame, as the engine does, and reports a licence failure to its
 * listeners when the feature is not licensed. The stand-in recogniser reads no plate, so a licensed
 * frame gives no result.
 */
class LicensePlateFrameHandler(private val scanner: KeyHolder) : FrameHandler {
    private var enabled = true
    private val listeners = LinkedHashSet<Listener>()
    private val sapManager: SapManager = GalleroSdkHolder.getSapManager()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun addListener(listener: Listener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        if (!enabled) return false
        if (!sapManager.isFeatureEnabled(DetectionFeature.FeatureLicensePlateScanning)) {
            val failure: Result<FrameResult, LicenseException> =
                Result.Failure(LicenseException(sapManager.licenseStatus.statusMessage()))
            synchronized(listeners) { listeners.forEach { it.onResult(failure) } }
        }
        return false
    }

    interface Listener {
        fun onResult(finderResult: Result<FrameResult, LicenseException>): Boolean
    }

    companion object {
        /** Returns the camera's licence-plate handler, adding a new one for [scanner] if it has none. */
        fun create(cameraView: CameraController, scanner: KeyHolder): LicensePlateFrameHandler {
            val handler = cameraView.getFrameHandler(LicensePlateFrameHandler::class.java)
                ?: LicensePlateFrameHandler(scanner)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
