/*
 * Wraps a CameraView preview and a white SnapFlashView overlay in one FrameLayout and drives photo
 * capture through a small state machine. Callers resume the preview on the main thread, then call
 * focusAndCapture. With focus requested, the state moves from IDLE to PENDING_SHOOT and the
 * autofocus listener calls shootPicture after delayAfterFocusCompleteMs; without focus, the shot
 * is taken at once. The running flag is set true only by resumePreview and guards most camera
 * calls. Registered lifecycle callbacks are notified on pause and resume, and take-picture
 * callbacks whenever a capture is abandoned or fails.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.camera.CameraController
import app.camera.UiZoomControl
import app.gallero.GalleroSdkHolder
import app.threading.MainThread
import camera.CameraFacing
import camera.CameraLifecycle
import camera.CameraPreview
import camera.CameraSession
import camera.CameraTakePictureCallback
import camera.CameraView
import camera.FrameHandler
import camera.FrameHandlerRegistry
import camera.PictureCallback
import camera.PreviewMode
import camera.ZoomRange
import camerautil.CameraViewAttributes
import camera2.CameraParameters.hasFlash
import com.commonsware.cwac.camera.PictureTransaction
import license.DetectionFeature
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory

class GalleroCameraView : FrameLayout, CameraController, UiZoomControl {
    private lateinit var cameraView: CameraView
    private lateinit var cameraHost: CameraPreview
    private lateinit var flashView: SnapFlashView

    /**
     * True only between a resumePreview whose feature check passed and the next pausePreview; most
     * public methods return early while it is false.
     */
    private var running = false
    /**
     * Capture progress: IDLE, then PENDING_SHOOT while waiting for autofocus, then SHOOTING once
     * takePicture has been issued.
     */
    private var state: CameraState = CameraState.IDLE
    private val finderViewProvider: CameraViewAttributes

    /**
     * These are sets, so registering the same callback object twice keeps one entry and it is
     * notified once per event.
     */
    private val cameraStateCallbacks: MutableSet<CameraLifecycle> = mutableSetOf()
    private val takePictureCallbacks: MutableSet<CameraTakePictureCallback> = mutableSetOf()

    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Pause between autofocus completion and the shot or reset done by AutoFocusListener; 20 ms by
     * default.
     */
    override var delayAfterFocusCompleteMs = 20L

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        finderViewProvider = CameraViewAttributes(context, attrs)
        setupViews(context)
    }

    /**
     * Issues a single-shot capture that asks only for the byte array. It copies the current flash
     * mode into the transaction when camera parameters are available, then plays the white flash
     * overlay.
     */
    private fun shootPicture() {
        state = CameraState.SHOOTING
        try {
            val cameraParameters = cameraView.cameraParameters
            cameraView.takePicture(
                    PictureTransaction(cameraHost)
                            .needBitmap(false)
                            .needByteArray(true)
                            .useSingleShotMode(true)
                            .let {
                                cameraParameters?.let { params -> it.flashMode(params.flashMode) } ?: it
                            }
            )
            flashView.flash()
        } catch (exception: IllegalStateException) {
            state = CameraState.IDLE
            notifyTakePictureCallbacks()
        }
    }

    private fun notifyPause() {
        cameraStateCallbacks.forEach { it.onPause() }
    }

    private fun setupViews(context: Context) {
        GalleroSdkHolder.getSapManager().isFeatureEnabled(DetectionFeature.NoSdkFeature)

        // cameraHost is assigned inside apply, so the same CameraPreview instance is the view's
        // host and also the one that setters such as setPreviewMode and setAutoFocusSound
        // configure later.
        flashView = SnapFlashView(context)
        cameraView = CameraView(context).apply {
            this@GalleroCameraView.cameraHost = CameraPreview(context)
            setCameraHost(this@GalleroCameraView.cameraHost)
            setAutofocusCallback(AutoFocusListener())
            setFinderViewId(this@GalleroCameraView.finderViewId)
        }

        // The preview goes at index 0 and the flash overlay at index 1, so the overlay draws on
        // top; onLayout relies on this order.
        addView(cameraView, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
        addView(flashView, 1, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun notifyResume() {
        cameraStateCallbacks.forEach { it.onResume() }
    }

    private fun notifyTakePictureCallbacks() {
        takePictureCallbacks.forEach { it.onTakePicture() }
    }

    /**
     * Returns early when already paused, so listeners get onPause once per transition.
     */
    fun pausePreview() {
        MainThread.assertMainThread()
        logger.trace()
        if (!running) return
        running = false
        state = CameraState.IDLE
        cameraView.onPause()
        notifyPause()
    }

    fun resumePreview() {
        MainThread.assertMainThread()
        logger.trace()
        if (running) return

        // The preview view is resumed regardless, but running stays false when the feature check
        // fails, which keeps the capture, focus and flash calls inert.
        running = GalleroSdkHolder.getSapManager().isFeatureEnabled(DetectionFeature.NoSdkFeature)
        state = CameraState.IDLE
        cameraView.onResume()
        notifyResume()
    }

    val finderViewId: Int
        get() = finderViewProvider.getResourceId()

    override fun <T : FrameHandler> getFrameHandler(clazz: Class<T>): T? {
        return cameraView.getPreviewBuffer().getFrameHandler(clazz)
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        cameraView.getPreviewBuffer().addFrameHandler(frameHandler)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        cameraView.getPreviewBuffer().removeFrameHandler(frameHandler)
    }

    override fun setCameraStateCallback(cameraStateCallback: CameraLifecycle) {
        logger.trace()
        // A late registrant is told the current state immediately, so it does not have to wait for
        // the next pause or resume.
        if (running) cameraStateCallback.onResume() else cameraStateCallback.onPause()

        cameraStateCallbacks.add(cameraStateCallback)
    }

    override fun requestFocus(acquireFocus: Boolean) {
        focusAndCapture(acquireFocus, false)
    }

    override fun setPictureLockEnabled(lockPicture: Boolean) {
        logger.trace()
        cameraView.setPictureLockEnabled(lockPicture)
    }

    override fun startPreview() {
        logger.trace()
        if (!running) return
        state = CameraState.IDLE
        cameraView.startPreview()
    }

    fun getPreviewBuffer(): FrameHandlerRegistry {
        return cameraView.getPreviewBuffer()
    }

    fun getSupportedPictureSizes(): List<Camera.Size> {
        logger.trace()
        return cameraView.cameraParameters?.supportedPictureSizes ?: emptyList()
    }

    fun getSupportedPreviewSizes(): List<Camera.Size> {
        logger.trace()
        return cameraView.cameraParameters?.supportedPreviewSizes ?: emptyList()
    }

    override fun addPictureCallback(pictureCallback: PictureCallback) {
        logger.trace()
        cameraView.setPictureCallback(pictureCallback)
    }

    override fun close() {
        logger.trace()
        if (!running) return
        cameraView.resetFocusParameters()
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        logger.trace()
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    /**
     * Example: a call with acquireFocus=true while an earlier request is still PENDING_SHOOT first
     * resets it and reports it to the take-picture callbacks, then starts a new autofocus and sets
     * PENDING_SHOOT again.
     */
    override fun focusAndCapture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        logger.trace()
        cameraHost.capturedAutomatically = isCapturedAutomatically
        // The automatic-capture flag is stored before this check, so it is updated even when the
        // method returns here.
        if (!GalleroSdkHolder.getSapManager().isFeatureEnabled(DetectionFeature.NoSdkFeature)) return
        if (state != CameraState.IDLE) {
            state = CameraState.IDLE
            notifyTakePictureCallbacks()
        }
        if (!running) return
        if (acquireFocus) {
            state = CameraState.PENDING_SHOOT
            requestAutofocus()
        } else {
            shootPicture()
        }
    }

    /**
     * Cancels any running autofocus and clears a pending shot. If an autofocus callback still
     * arrives afterwards, it takes the reset branch in AutoFocusListener.
     */
    override fun autoFocus() {
        logger.trace()
        if (!running) return
        state = CameraState.IDLE
        cameraView.cancelAutoFocus()
    }

    override fun setAutoExposureLock(lock: Boolean) {
        // Only logs a warning; no lock is applied through this view.
        logger.warn("GalleroCameraView", "Camera 1 API doesn't support min focus distance lock!")
    }

    override fun setFlashEnabled(useFlash: Boolean) {
        logger.trace()
        if (!running) return
        // Uses torch mode, so the light stays on until disabled; on a device without a flash the
        // call does nothing and reports no error.
        if (cameraView.cameraParameters.hasFlash()) {
            cameraView.setFlashMode(
                    if (useFlash) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF)
        }
    }

    override fun stopPreview() {
        if (running) cameraView.stopPreview()
        // Runs even when not running, because autoFocus returns early in that case on its own.
        autoFocus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the spring fires its end listener, so the overlay ends up GONE.
        flashView.hide()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        logger.trace()
        super.onLayout(changed, left, top, right, bottom)

        // Fit the other children to the bounds of the camera preview
        cameraView.getChildAt(0)?.let {
            // Each child from index 1 that is not a CameraView is measured to at most the preview
            // surface's size and laid out on that surface's rectangle, taken in cameraView's
            // coordinates.
            val childCount = childCount
            val wS = MeasureSpec.makeMeasureSpec(it.width, MeasureSpec.AT_MOST)
            val hS = MeasureSpec.makeMeasureSpec(it.height, MeasureSpec.AT_MOST)

            var i = 1
            while (i < childCount) {
                getChildAt(i).also { child ->
                    if (child !is CameraView) {
                        child.measure(wS, hS)
                        child.layout(it.left, it.top, it.right, it.bottom)
                    }
                }
                i += 1
            }
        }
    }

    override fun lockPicture(lockPicture: Boolean) {
        logger.trace()
        cameraView.lockPicture(lockPicture)
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        cameraView.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    fun setAutoFocusSound(enabled: Boolean) {
        logger.trace()
        cameraHost.autoFocusSoundEnabled = enabled
    }

    override fun setCameraModule(cameraModule: CameraFacing) {
        logger.trace()
        cameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraSession) {
        logger.trace()
        cameraView.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        logger.trace()
        // Bounds are inclusive: 0 and 1 are accepted, while 1.2 or -0.1 throw.
        if (zoomLevel !in 0f..1f) throw CameraConfigurationException("Invalid zoom level value!")
        cameraView.setOpticalZoomLevel(zoomLevel)
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        logger.trace()
        // Example: min 0.2 with max 0.8 passes; min 0.8 with max 0.2, or a max of 1.5, throws.
        if (!(zoomRange.min >= 0 && zoomRange.min <= 1)
                || !(zoomRange.max >= 0 && zoomRange.max <= 1)
                || zoomRange.min > zoomRange.max
        ) throw CameraConfigurationException("Invalid zoom range value!")

        cameraView.setOpticalZoomRange(zoomRange)
    }

    fun setPictureSize(pictureSize: Camera.Size) {
        logger.trace()
        cameraHost.defaultPictureSize = pictureSize
        cameraView.setDefaultPictureSize(pictureSize)
    }

    override fun setPreviewMode(mode: PreviewMode) {
        logger.trace()
        cameraHost.previewMode = mode
    }

    fun setPreviewSize(previewSize: Camera.Size) {
        logger.trace()
        cameraHost.defaultPreviewSize = previewSize
        cameraView.setDefaultPreviewSize(previewSize)
    }

    override fun setShutterSound(enabled: Boolean) {
        logger.trace()
        cameraHost.shutterSoundEnabled = enabled
        cameraView.setShutterSound(enabled)
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        // Scales this whole view, overlay included, around its pivot; unlike the optical zoom
        // setters, it does no range check.
        scaleX = zoomLevel
        scaleY = zoomLevel
    }

    fun requestAutofocus() {
        logger.trace()
        if (!running) return
        cameraView.autoFocus()
    }

    /**
     * Completes a focus request. It shoots if a shot is still pending; otherwise it treats the
     * focus as standalone or abandoned, resets to IDLE and notifies the take-picture callbacks.
     */
    inner class AutoFocusListener : CameraView.AutofocusCallback {
        override fun onAutofocus() {
            logger.trace()
            // The delayed runnable reads state when it runs, so a stopPreview or a new request
            // made during the delay changes the outcome.
            postDelayed(object : Runnable {
                override fun run() {
                    if (state == CameraState.PENDING_SHOOT) {
                        shootPicture()
                    } else {
                        state = CameraState.IDLE
                        notifyTakePictureCallbacks()
                    }
                }
            }, delayAfterFocusCompleteMs)
        }
    }

    enum class CameraState {
        IDLE, PENDING_SHOOT, SHOOTING
    }
}
