/*
 * Runs edge detection on each preview frame and sends every outcome to registered listeners. A
 * frame is first checked against the license: if detection is unlicensed, a Failure is sent;
 * otherwise a Success is sent. Before detection, the required aspect ratios and the rect of
 * interest are adjusted to the frame orientation. After detection, OK-type results are re-judged
 * against the frame's finder rect. handleFrame is synchronized on the handler, while the listener
 * set has its own lock, so listeners can be added during detection.
 */
package pellevio

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import camera.FrameHandler
import camera.Result
import camera.ResultHandler
import app.camera.CameraController
import geometry.PolygonMapper
import io.gallero.sap.SapManager
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.core.pellevio.PageAspectRatio
import io.gallero.sdk.LicenseException
import io.gallero.sdk.util.log.Logger
import license.DetectionFeature
import logging.LoggerFactory
import ch.pelsanix.myPelsanix.R.dimen as DimenRes
import app.gallero.GalleroSdkHolder
import java.util.Collections

class PelleVioFrameHandler(context: Context, private val pelleVio: PelleVio) : FrameHandler {
    /**
     * Insertion-ordered, so listeners are called in the order added, and a listener added twice is
     * kept once.
     */
    private val listeners: MutableSet<ResultListener> = LinkedHashSet()
    private val sapManager: SapManager = GalleroSdkHolder.getSapManager()
    private val logger: Logger = LoggerFactory.getLogger()
    private val horizontalTolerance: Int = context.resources.getDimensionPixelSize(DimenRes.horizontalTolerance)
    private val verticalTolerance: Int = context.resources.getDimensionPixelSize(DimenRes.verticalTolerance)
    private var enabled: Boolean = true
    private var requiredPageAspectRatios: List<PageAspectRatio> = emptyList()

    companion object {
        // Reuses the handler already registered on the camera view, so detector is used only when
        // none exists.
        fun getInstance(cameraView: CameraController, detector: PelleVio): PelleVioFrameHandler {
            var frameHandler = cameraView.getFrameHandler(PelleVioFrameHandler::class.java)
            if (frameHandler == null) {
                frameHandler = PelleVioFrameHandler((cameraView as View).context, detector)
            }
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }

    fun interface ResultListener : ResultHandler<DetectedFrame, LicenseException>

    class DetectedFrame(
        val detectionResult: DetectionResult, polygon: List<PointF>?,
        val frameOrientation: Int, val frameWidth: Int, val frameHeight: Int,
        val detectionScore: Double, val finderRect: Rect?,
        val requiredPageAspectRatios: List<PageAspectRatio>?
    ) {
        /**
         * Wraps the list rather than copying it, and Collections.unmodifiableList throws on null;
         * handleFrame always passes a non-null list.
         */
        val polygon: List<PointF> = Collections.unmodifiableList(polygon)
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.trace()

        if (!enabled) return false

        // When the feature is unlicensed, listeners get a Failure, but the frame is still reported
        // unhandled.
        if (!sapManager.isFeatureEnabled(DetectionFeature.EdgeDetection)) {
            notifyListeners(Result.Failure(LicenseException(sapManager.licenseStatus.statusMessage())))
            return false
        }

        applyRequiredAspectRatios(previewFrame.frameOrientation)
        applyVisibleRect(previewFrame.frameOrientation, previewFrame.visibleRect)

        // A null result from the detector is treated as nothing detected, and a null polygon as an
        // empty list.
        val rawDetectionResult = pelleVio.detect(previewFrame.frame, previewFrame.width, previewFrame.height) ?: DetectionResult.ERROR_NOTHING_DETECTED
        val polygon = pelleVio.polygon ?: emptyList<PointF>()

        val detectionResult = filterDetectionResult(previewFrame, rawDetectionResult, polygon)

        val detectedFrame = DetectedFrame(detectionResult,
                polygon,
                previewFrame.frameOrientation,
                previewFrame.width,
                previewFrame.height,
                pelleVio.detectionScore,
                previewFrame.finderRect,
                requiredPageAspectRatios)

        return notifyListeners(Result.Success(detectedFrame))
    }

    private fun filterDetectionResult(previewFrame: FrameHandler.Frame, rawDetectionResult: DetectionResult,
                                      polygon: List<PointF>): DetectionResult {

        val finderRect = previewFrame.finderRect

        var detectionResult = rawDetectionResult
        // Only the OK-type results are re-judged, and only when a non-empty finder rect exists;
        // every other result passes through unchanged.
        if (finderRect != null && !finderRect.isEmpty) {
            when (detectionResult) {
                DetectionResult.OK, DetectionResult.OK_BUT_BAD_ASPECT_RATIO, DetectionResult.OK_BUT_TOO_SMALL, DetectionResult.OK_BUT_BAD_ANGLES -> {
                    val rect = PolygonMapper.rotatePolygon(polygon, previewFrame.frameOrientation)

                    // Frame size as seen in the rotated orientation
                    val w: Int
                    val h: Int
                    // Polygon points are fractions of the frame. For a 1920x1080 frame at 90
                    // degrees, w=1080 and h=1920, so a corner (0.1, 0.2) maps to (108, 384).
                    if (previewFrame.frameOrientation % 180 == 0) {
                        w = previewFrame.width
                        h = previewFrame.height
                    } else {
                        w = previewFrame.height
                        h = previewFrame.width
                    }

                    // Uses the first and third rotated points as opposite corners of the polygon's
                    // box.
                    val polygonRect = Rect((rect[0].x * w).toInt(), (rect[0].y * h).toInt(),
                            (rect[2].x * w).toInt(), (rect[2].y * h).toInt())
                    // A polygon that spills past the finder wins over one that is too small, and
                    // the size check runs only when aspect ratios are required.
                    if (isPolygonOutsideVerticalTolerance(finderRect, polygonRect)) {
                        detectionResult = DetectionResult.OK_OFF_CENTER
                    } else if (requiredPageAspectRatios.isNotEmpty()
                            && isPolygonOutsideHorizontalTolerance(finderRect, polygonRect)) {
                        detectionResult = DetectionResult.OK_BUT_TOO_SMALL
                    }
                }
                else -> {}
            }
        }
        return detectionResult
    }

    private fun applyRequiredAspectRatios(frameOrientation: Int) {
        // At 90 or 270 degrees, width and height are swapped, so 210x297 becomes 297x210. An empty
        // list leaves the detector untouched.
        if (requiredPageAspectRatios.isNotEmpty()) {
            val aspectRatios = ArrayList<PageAspectRatio>(requiredPageAspectRatios.size)
            for (aspectRatio in requiredPageAspectRatios) {
                if (frameOrientation % 180 == 0) {
                    aspectRatios.add(PageAspectRatio(aspectRatio.width, aspectRatio.height))
                } else {
                    aspectRatios.add(PageAspectRatio(aspectRatio.height, aspectRatio.width))
                }
            }
            pelleVio.setRequiredAspectRatios(aspectRatios)
        }
    }

    private fun applyVisibleRect(frameOrientation: Int, visibleRect: RectF?) {
        if (visibleRect != null) {
            // Copies the rect so the caller's visibleRect stays unchanged. A rotation of 90 around
            // the centre turns the left half (0,0,0.5,1) into the top half (0,0,1,0.5).
            val rect = RectF(visibleRect)
            val matrix = Matrix()
            matrix.setRotate(frameOrientation.toFloat(), 0.5f, 0.5f)
            matrix.mapRect(rect)
            pelleVio.setRectOfInterest(rect)
        }
    }

    private fun isPolygonOutsideHorizontalTolerance(finderRect: Rect, polygonRect: Rect): Boolean {
        // True when the polygon sits inside the finder by more than horizontalTolerance on any
        // side.
        return polygonRect.left - finderRect.left > horizontalTolerance ||
                polygonRect.top - finderRect.top > horizontalTolerance ||
                finderRect.bottom - polygonRect.bottom > horizontalTolerance ||
                finderRect.right - polygonRect.right > horizontalTolerance
    }

    private fun isPolygonOutsideVerticalTolerance(finderRect: Rect, polygonRect: Rect): Boolean {
        // True when the polygon reaches outside the finder by more than verticalTolerance on any
        // side.
        return finderRect.left - polygonRect.left > verticalTolerance ||
                finderRect.top - polygonRect.top > verticalTolerance ||
                polygonRect.bottom - finderRect.bottom > verticalTolerance ||
                polygonRect.right - finderRect.right > verticalTolerance
    }

    fun addListener(handler: ResultListener) {
        synchronized(listeners) {
            listeners.add(handler)
        }
    }

    fun notifyListeners(result: Result<DetectedFrame, LicenseException>): Boolean {
        var handled = false
        synchronized(listeners) {
            for (listener in listeners) {
                // The infix or evaluates both sides, so every listener is called even after one
                // returns true; the result is true if any listener returned true.
                handled = handled or listener.handle(result)
            }
        }
        return handled
    }

    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // Accepts 0 to 100 inclusive; any other value throws IllegalArgumentException before the
        // detector is changed.
        require(!(acceptedAngleScore < 0 || acceptedAngleScore > 100)) { "Invalid acceptedAngleScore value." }
        pelleVio.setAcceptedAngleScore(acceptedAngleScore)
    }

    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        require(!(acceptedSizeScore < 0 || acceptedSizeScore > 100)) { "Invalid acceptedSizeScore value." }
        pelleVio.setAcceptedSizeScore(acceptedSizeScore)
    }

    /**
     * While this is false, handleFrame returns false at once, without checking the license or
     * running detection.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
