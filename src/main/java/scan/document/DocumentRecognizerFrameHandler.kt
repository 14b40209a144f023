package scan.document

import android.graphics.Rect
import camera.FrameHandler
import camera.Result
import app.camera.CameraController
import license.DetectionFeature
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sap.SapManager
import io.gallero.sdk.exceptions.genericdocument.GenericDocumentRecognizerConfigurationException
import io.gallero.sdk.LicenseException
import io.gallero.sdk.util.log.Logger
import kotlin.math.min
import logging.LoggerFactory
import app.gallero.GalleroSdkHolder

/**
 * Handles GenericDocument recognition by using the latest frames from a camera.
 * In case one frame could not be recognized successfully it will use other frames to get a
 * GenericDocument recognized.
 *
 *
 * Be sure to set minimum sharpness > 0 in the GenericDocumentRecognizer.
 * It is recommended to use a GenericDocumentRecognizer with a acceptedSharpnessScore >= 80
 *
 * You can reuse the same GenericDocumentRecognizerFrameHandler for multiple activities. Just remove the
 * previous ResultHandlers and add new ones.
 */
class DocumentRecognizerFrameHandler(
    private val recognizer: DocumentScanner,
    private val shouldRecognize: Boolean
) : FrameHandler {
  /**
   * Sets / returns if this frame handler is currently enabled.
   */
  var enabled = true
  private val handlers: MutableSet<ResultHandler> = LinkedHashSet()
  private val sapManager: SapManager = GalleroSdkHolder.getSapManager()
  private val logger: Logger = LoggerFactory.getLogger()

  /**
   * Builds a square of side min(width, height) centred on the finder, with each edge clipped
   * separately, so it can come out narrower. Example: frame 1280x720 with the finder centred at
   * (640,360) gives a half side of 360 and the rect (280,0,1000,720).
   */
  private fun computeFinderRect(
      orientedFrameWidth: Int,
      orientedFrameHeight: Int,
      planeWasRotated: Boolean,
      absFinderRect: Rect
  ): Rect {
    val finderCenterX = absFinderRect.centerX()
    val finderCenterY = absFinderRect.centerY()
    val minimumCommonDimension = min(orientedFrameWidth, orientedFrameHeight)
    val halfDimension = minimumCommonDimension / 2
    val left = (finderCenterX - halfDimension).coerceAtLeast(0)
    val top = (finderCenterY - halfDimension).coerceAtLeast(0)
    // For 90 or 270 degree frames, right is clipped to the height and bottom to the width.
    val right = (finderCenterX + halfDimension).coerceAtMost(
        if (planeWasRotated) orientedFrameHeight else orientedFrameWidth
    )
    val bottom = (finderCenterY + halfDimension).coerceAtMost(
        if (planeWasRotated) orientedFrameWidth else orientedFrameHeight
    )
    return Rect(left, top, right, bottom)
  }

  /**
   * Returns true if a handler has stopped the detection
   */
  private fun notifyHandlers(result: Result<ScanResult, LicenseException>): Boolean {
    // Every handler is called even after one has asked to stop. The stop flags are OR-ed together.
    var stop = false
    synchronized(handlers) {
      for (handler in handlers) {
        stop = stop or handler.handle(result)
      }
    }
    return stop
  }

  /**
   * Frames are processed one at a time. A frame that arrives during recognition waits for the
   * lock.
   */
  @Synchronized
  override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
    logger.trace()
    if (!enabled) {
      // give other FrameHandlers a chance to process the frame
      return false
    }
    // Every accepted type needs its licensed feature. The first missing license reports a failure
    // and skips recognition. An empty type list skips this check.
    for (type in recognizer.acceptedTypes) {
      val feature: DetectionFeature = when (type) {
        RootDocumentType.DeIdCardFront -> DetectionFeature.IdCardScanning
        RootDocumentType.DeIdCardBack -> DetectionFeature.IdCardScanning
        RootDocumentType.DePassport -> DetectionFeature.IdCardScanning
        RootDocumentType.DeDriverLicenseFront -> DetectionFeature.FeatureDriverLicenseRecognition
        RootDocumentType.DeDriverLicenseBack -> DetectionFeature.FeatureDriverLicenseRecognition
      }
      if (!sapManager.isFeatureEnabled(feature)) {
        // No license for the feature: report a failure
        notifyHandlers(Result.Failure(LicenseException(sapManager.licenseStatus.statusMessage())))
        // Returning false lets other frame handlers process this frame.
        return false
      }
    }
    val absFinderRect = previewFrame.finderRect
    // Orientations 90 and 270 count as a rotated plane.
    val laxRect: Rect? = if (absFinderRect == null) null else computeFinderRect(
        previewFrame.width,
        previewFrame.height,
        listOf<Int>(90, 270).contains(previewFrame.frameOrientation),
        absFinderRect
    )
    val jniResult = recognizer.recognizeNv21(
        previewFrame.frame,
        previewFrame.width,
        previewFrame.height,
        previewFrame.frameOrientation,
        laxRect,
        this.shouldRecognize
    )
    // A null scan result returns true without notifying any handler.
    return jniResult?.let { notifyHandlers(Result.Success(it)) } ?: true
  }

  /**
   * Adds the [ResultHandler] to be called each time a GenericDocument was recognized.
   */
  fun addResultHandler(resultHandler: ResultHandler) {
    synchronized(handlers) {
      handlers.add(resultHandler)
    }
  }

  /**
   * Clears the result handlers
   */
  fun clearResultHandlers() {
    synchronized(handlers) { handlers.clear() }
  }

  /**
   * Result handler will be notified each time an GenericDocument was(n't) recognized.
   */
  interface ResultHandler : camera.ResultHandler<ScanResult, LicenseException>

  companion object {
    /**
     * Creates a GDR frame handler or adds one to the given CameraView.
     *
     * If one already exists via `cameraView.getFrameHandler` the existing one will be returned.
     *
     * @param cameraView       The camera view to add the GDR frame handler to.
     * @param genericDocumentRecognizer A GenericDocumentRecognizer to be used with this frame handler.
     * @return The new or existing GenericDocumentRecognizerFrameHandler.
     */
    fun create(
        cameraView: CameraController,
        genericDocumentRecognizer: DocumentScanner,
        shouldRecognize: Boolean = true
    ): DocumentRecognizerFrameHandler {
      // If a handler already exists, it is reused, and the genericDocumentRecognizer and
      // shouldRecognize arguments are ignored.
      var handler: DocumentRecognizerFrameHandler? = cameraView.getFrameHandler(
          DocumentRecognizerFrameHandler::class.java
      )
      if (null == handler) {
        handler = DocumentRecognizerFrameHandler(genericDocumentRecognizer, shouldRecognize)
      }
      // Called even when the handler was found on the camera.
      cameraView.addFrameHandler(handler)
      return handler
    }
  }

  init {
    // make sure that the parameters of the GenericDocumentRecognizer are set as expected.
    val sharpnessScore = recognizer.sharpnessScore
    // Only an exact 0 is rejected. An EmptyDocumentScanner always fails this check.
    if (sharpnessScore == 0f) {
      throw GenericDocumentRecognizerConfigurationException(
          "To use an GenericDocumentRecognizerFrameHandler it is required to set the genericDocumentRecognizer.acceptedSharpnessScore > 0. "
              + "Recommended value is 80"
      )
    }
  }
}
