package app.camera

import camera.CameraFacing
import camera.CameraLifecycle
import camera.CameraSession
import camera.CameraTakePictureCallback
import camera.FrameHandler
import camera.PictureCallback
import camera.PreviewMode
import camera.ZoomRange

/** Generic camera interface to abstract camera interface implementations. */
interface CameraController {
    fun close()

    fun addFrameHandler(frameHandler: FrameHandler)

    fun removeFrameHandler(frameHandler: FrameHandler)

    fun setCameraModule(cameraModule: CameraFacing)

    fun setCameraOpenCallback(cameraOpenCallback: CameraSession)

    fun setCameraStateCallback(cameraStateCallback: CameraLifecycle)

    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean)

    fun requestFocus(acquireFocus: Boolean)

    fun setPictureLockEnabled(lockPicture: Boolean)

    fun startPreview()

    /** The delay after focus completes, in milliseconds. */
    var delayAfterFocusCompleteMs: Long

    /**
     * Registers the callback that receives captured pictures; capture itself starts through
     * focusAndCapture.
     */
    fun addPictureCallback(pictureCallback: PictureCallback)

    /**
     * Registers a callback that is told when a capture attempt ends without a picture.
     */
    fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback)

    fun focusAndCapture(acquireFocus: Boolean, isCapturedAutomatically: Boolean)

    fun autoFocus()

    /** Locks or unlocks auto exposure. */
    fun setAutoExposureLock(lock: Boolean)

    fun setFlashEnabled(useFlash: Boolean)

    fun stopPreview()

    fun lockPicture(lockPicture: Boolean)

    fun setShutterSound(value: Boolean)

    fun setPreviewMode(mode: PreviewMode)

    fun setOpticalZoomRange(zoomRange: ZoomRange)

    fun setOpticalZoomLevel(zoomLevel: Float)

    /**
     * Typed lookup by class of a handler added through addFrameHandler, so callers need no cast.
     */
    fun <T : FrameHandler> getFrameHandler(clazz: Class<T>): T?
}
