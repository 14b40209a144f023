package framehandler

import app.camera.CameraController
import camera.FrameHandler
import io.gallero.multipleobjectsscanner.model.Polygon
import multipleobjects.MultipleObjectsDetector

/**
 * Runs the multiple-objects detector on each preview frame while enabled and hands the polygons it finds
 * to the detector handler (the camera view's polygon overlay).
 */
class MultipleObjectsFrameHandler(private val detector: MultipleObjectsDetector) : FrameHandler {

    fun interface DetectorHandler {
        fun handle(polygons: List<Polygon>)
    }

    @Volatile
    private var enabled = true

    @Volatile
    private var detectorHandler: DetectorHandler? = null

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setDetectorHandler(handler: DetectorHandler) {
        detectorHandler = handler
    }

    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        if (!enabled) return false
        val polygons = detector.detectPolygons(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
        detectorHandler?.handle(polygons)
        return false
    }

    companion object {
        /**
         * Reuses the handler the camera already has, else attaches a new one on the detector.
         */
        fun create(cameraView: CameraController, detector: MultipleObjectsDetector): MultipleObjectsFrameHandler =
            (cameraView.getFrameHandler(MultipleObjectsFrameHandler::class.java) ?: MultipleObjectsFrameHandler(detector))
                .also { cameraView.addFrameHandler(it) }
    }
}
