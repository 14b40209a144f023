/*
 * Hosts one of two camera implementations as a child view and exposes it through CameraController.
 * Setting cameraType removes any existing camera child. It creates a GalleroCameraView for
 * CWAC_CAMERA or a GalleroCameraXView otherwise and stores it as cameraView, which receives the
 * forwarded calls. Most calls run ensureCameraView first, so they throw IllegalStateException
 * until cameraType is set to a non-null value. getFrameHandler and delayAfterFocusCompleteMs skip
 * that check and fall back to null, 0 or doing nothing.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import app.camera.CameraController
import camera.CameraFacing
import camera.CameraLifecycle
import camera.CameraSession
import camera.CameraTakePictureCallback
import camera.FrameHandler
import camera.PictureCallback
import camera.PreviewMode
import camera.ZoomRange
import io.gallero.sdk.camera.GalleroCameraView

class GalleroCameraContainerView(context: Context, val attrs: AttributeSet) : FrameLayout(context, attrs), CameraController {

    /**
     * Chooses which view the cameraType setter creates: CWAC_CAMERA gives GalleroCameraView, and
     * CAMERA_X gives GalleroCameraXView.
     */
    enum class CameraType {
        CWAC_CAMERA,
        CAMERA_X
    }

    /**
     * The active implementation, set only by the cameraType setter. It is null until then, and
     * again after cameraType is set to null.
     */
    private var cameraView: CameraController? = null

    /**
     * Assigning the same value again only reassigns the field and leaves the current camera view
     * in place.
     */
    var cameraType: CameraType? = null
        set(value) {
            if (field != value) {
                field = value
                // Only the two camera view types are removed; any other children of this layout
                // stay.
                children.forEach {
                    if (it is GalleroCameraXView || it is GalleroCameraView) {
                        removeView(it)
                    }
                }
                if (value == null) {
                    cameraView = null
                    return
                }
                val view: FrameLayout
                // cameraType here already reads the new value, because field was assigned above.
                view = if (cameraType == CameraType.CWAC_CAMERA) {
                    GalleroCameraView(context).apply {
                        cameraView = this
                    }
                } else {
                    GalleroCameraXView(context).apply {
                        cameraView = this
                    }
                }
                view.also {
                    // Index 0 places the camera below every other child, so views added to this
                    // layout draw on top of the preview.
                    addView(it, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
            } else {
                field = value
            }
        }

    /**
     * Throws when no implementation is set. Callers still use ?. afterwards because cameraView is
     * a mutable property and cannot be smart-cast.
     */
    private fun ensureCameraView() {
        if (cameraView == null) {
            throw IllegalStateException("CameraView is not set")
        }
    }

    /**
     * Returns null without throwing when no camera view exists.
     */
    override fun <T : FrameHandler> getFrameHandler(clazz: Class<T>): T? {
        return cameraView?.getFrameHandler(clazz)
    }

    /**
     * Each forwarding method below passes its argument unchanged and throws first if cameraType
     * was never set or was reset to null.
     */
    override fun addFrameHandler(frameHandler: FrameHandler) {
        ensureCameraView()
        cameraView?.addFrameHandler(frameHandler)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        ensureCameraView()
        cameraView?.removeFrameHandler(frameHandler)
    }

    override fun setCameraStateCallback(cameraStateCallback: CameraLifecycle) {
        ensureCameraView()
        cameraView?.setCameraStateCallback(cameraStateCallback)
    }

    override fun requestFocus(acquireFocus: Boolean) {
        ensureCameraView()
        cameraView?.requestFocus(acquireFocus)
    }

    override fun setPictureLockEnabled(lockPicture: Boolean) {
        ensureCameraView()
        cameraView?.setPictureLockEnabled(lockPicture)
    }

    override fun startPreview() {
        ensureCameraView()
        cameraView?.startPreview()
    }

    override fun addPictureCallback(pictureCallback: PictureCallback) {
        ensureCameraView()
        cameraView?.addPictureCallback(pictureCallback)
    }

    /**
     * Closing after cameraType has been reset to null throws rather than doing nothing.
     */
    override fun close() {
        ensureCameraView()
        cameraView?.close()
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        ensureCameraView()
        cameraView?.addTakePictureCallback(cameraTakePictureCallback)
    }

    override fun focusAndCapture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        ensureCameraView()
        cameraView?.focusAndCapture(acquireFocus, isCapturedAutomatically)
    }

    override fun autoFocus() {
        ensureCameraView()
        cameraView?.autoFocus()
    }

    override fun setAutoExposureLock(lock: Boolean) {
        ensureCameraView()
        cameraView?.setAutoExposureLock(lock)
    }

    override fun setFlashEnabled(useFlash: Boolean) {
        ensureCameraView()
        cameraView?.setFlashEnabled(useFlash)
    }

    override fun stopPreview() {
        ensureCameraView()
        cameraView?.stopPreview()
    }

    override fun lockPicture(lockPicture: Boolean) {
        ensureCameraView()
        cameraView?.lockPicture(lockPicture)
    }

    /**
     * Pausing and resuming reach only GalleroCameraView; with CAMERA_X selected, they pass the
     * check and do nothing.
     */
    fun pauseCamera() {
        ensureCameraView()
        (cameraView as? GalleroCameraView)?.pausePreview()
    }

    fun resumeCamera() {
        ensureCameraView()
        (cameraView as? GalleroCameraView)?.resumePreview()
    }

    /**
     * With no camera view, the getter returns 0 and the setter drops the value instead of
     * throwing.
     */
    override var delayAfterFocusCompleteMs: Long
        get() = cameraView?.delayAfterFocusCompleteMs ?: 0
        set(value) {
            cameraView?.delayAfterFocusCompleteMs = value
        }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        ensureCameraView()
        cameraView?.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    override fun setCameraModule(cameraModule: CameraFacing) {
        ensureCameraView()
        cameraView?.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraSession) {
        ensureCameraView()
        cameraView?.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        ensureCameraView()
        cameraView?.setOpticalZoomLevel(zoomLevel)
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        ensureCameraView()
        cameraView?.setOpticalZoomRange(zoomRange)
    }

    override fun setPreviewMode(mode: PreviewMode) {
        ensureCameraView()
        cameraView?.setPreviewMode(mode)
    }

    override fun setShutterSound(value: Boolean) {
        ensureCameraView()
        cameraView?.setShutterSound(value)
    }
}
