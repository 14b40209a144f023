/*
 * Acts as host for the camera library, answering its queries from the public settings fields.
 * These queries cover the recording hint, picture and preview sizes, preview format, shutter
 * callback, full-bleed mode and camera choice. When a picture is saved, the same bytes go to every
 * registered PictureCallback in registration order, along with the current finderRect and
 * capturedAutomatically values. Settings are read at query time, so they must be set before the
 * library asks.
 */
package camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.hardware.Camera
import camera2.CameraParameters
import com.commonsware.cwac.camera.CameraHost
import com.commonsware.cwac.camera.PictureTransaction
import com.commonsware.cwac.camera.SimpleCameraHost
import io.gallero.sdk.exceptions.camera.CameraParametersException
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory
import java.util.LinkedHashSet

class CameraPreview(context: Context) : SimpleCameraHost(context) {

    /**
     * The LinkedHashSet keeps registration order and ignores a callback added twice. Both adding
     * and dispatch lock on this set.
     */
    private val pictureCallbacks: MutableSet<PictureCallback> = LinkedHashSet()
    private val logger: Logger = LoggerFactory.getLogger()

    var autoFocusSoundEnabled = true
    var shutterSoundEnabled = true

    // A non-null shutter callback lets the camera play its shutter sound
    private val shutterCallback = Camera.ShutterCallback { }

    var capturedAutomatically: Boolean = false
    var finderRect: List<PointF> = emptyList()
    var cameraFacing: CameraFacing = CameraFacing.BACK
    var previewMode: PreviewMode = PreviewMode.FILL_IN
    /**
     * When these are set, they replace the computed sizes in getPictureSize and getPreviewSize.
     */
    var defaultPictureSize: Camera.Size? = null
    var defaultPreviewSize: Camera.Size? = null

    @Throws(CameraParametersException::class)
    private fun selectPreviewSize(displayOrientation: Int, width: Int, height: Int, parameters: Camera.Parameters): Camera.Size {
        logger.trace()
        // The target is the largest picture size's aspect ratio; for example, 4000x3000 gives
        // 1.333, so preview and capture frame alike. A null or empty list of preview sizes throws.
        val pictureSize = CameraParameters.largestPictureSize(parameters)

        val supportedPreviewSizes = parameters.getSupportedPreviewSizes()
        if (supportedPreviewSizes == null || supportedPreviewSizes.isEmpty()) {
            throw CameraParametersException("Could not get a list of camera preview sizes. Camera parameters are invalid.")
        }

        return CameraParameters.closestAspectSize(
            supportedPreviewSizes,
            pictureSize.width.toDouble() / pictureSize.height.toDouble(),
        )
    }

    fun addPictureCallback(pictureCallback: PictureCallback) {
        logger.trace()
        synchronized(pictureCallbacks) {
            pictureCallbacks.add(pictureCallback)
        }
    }

    override fun getRecordingHint(): CameraHost.RecordingHint {
        return CameraHost.RecordingHint.STILL_ONLY
    }

    override fun getShutterCallback(): Camera.ShutterCallback? {
        return if (shutterSoundEnabled) shutterCallback else null
    }

    @Throws(CameraParametersException::class)
    override fun getPictureSize(xact: PictureTransaction?, parameters: Camera.Parameters): Camera.Size {
        logger.trace()
        return defaultPictureSize ?: CameraParameters.largestPictureSize(parameters)
    }

    @Throws(CameraParametersException::class)
    override fun getPreviewSize(displayOrientation: Int, width: Int, height: Int, parameters: Camera.Parameters): Camera.Size {
        logger.trace()
        return defaultPreviewSize ?: selectPreviewSize(displayOrientation, width, height, parameters)
    }

    override fun adjustPreviewParameters(parameters: Camera.Parameters): Camera.Parameters {
        logger.trace()
        super.adjustPreviewParameters(parameters)
        // The format is set after super so the base adjustments cannot leave another preview
        // format in place.
        parameters.setPreviewFormat(ImageFormat.NV21)
        return parameters
    }

    override fun saveImage(xact: PictureTransaction, image: ByteArray, imageOrientation: Int) {
        logger.trace()
        // The lock is held while callbacks run, so a concurrent addPictureCallback waits until all
        // of them return. finderRect and capturedAutomatically are read now, at save time.
        synchronized(pictureCallbacks) {
            pictureCallbacks.forEach {
                it.onPictureTaken(
                    image,
                    imageOrientation,
                    finderRect,
                    capturedAutomatically,
                )
            }
        }
    }

    override fun onAutoFocus(success: Boolean, camera: Camera) {
        // autoFocusSoundEnabled takes effect by skipping the base call.
        if (autoFocusSoundEnabled) {
            super.onAutoFocus(success, camera)
        }
    }

    override fun useFullBleedPreview(): Boolean {
        return when (previewMode) {
            PreviewMode.FILL_IN -> true
            PreviewMode.FIT_IN -> false
        }
    }

    override fun useFrontFacingCamera(): Boolean = when (cameraFacing) {
        CameraFacing.BACK -> false
        // FRONT_MIRRORED opens the same camera as FRONT, and this host does no mirroring.
        CameraFacing.FRONT, CameraFacing.FRONT_MIRRORED -> true
    }
}
