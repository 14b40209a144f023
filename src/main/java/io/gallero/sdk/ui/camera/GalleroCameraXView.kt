/*
 * Hosts a CameraX preview inside a FrameLayout and binds three use cases to a lifecycle owner:
 * preview, still capture and frame analysis. Once the view is attached and has a display, it
 * fetches the camera provider and calls bindUseCases, which reads the sizes, lens, preview mode
 * and focus-lock settings stored by the setters, so those settings only take effect on the next
 * bind. Analysis frames pass through FrameAnalyzer to the registered FrameHandlers, together with
 * a finder rectangle mapped from an overlay view. Captures are encoded by ImageSaver and delivered
 * to the picture callbacks. Three single-thread executors are shut down on detach and recreated on
 * attach; each async path checks isShutdown before using them.
 */
package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.common.util.concurrent.ListenableFuture

import app.camera.CameraController
import app.camera.ImageSaver
import app.camera.PreviewPointMapper
import app.camera.UiZoomControl

import camerautil.CameraViewAttributes
import camerautil.ImageEncoder
import camerautil.RotationUtils
import camerautil.YuvBitmapConverter

import io.gallero.sdk.camera.SnapFlashView
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.util.log.Logger

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import license.DetectionFeature
import ch.pelsanix.myPelsanix.R
import camera.CameraFacing
import camera.CameraLifecycle
import camera.CameraSession
import camera.CameraTakePictureCallback
import camera.FrameHandler
import camera.PictureCallback
import camera.PreviewMode
import camera.PreviewSizeListener
import camera.ZoomRange

import logging.LoggerFactory
import app.gallero.GalleroSdkHolder
import io.gallero.sdk.ui.PolygonView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Android view that shows a camera view with live preview and grabs an image from the camera.
 */
class GalleroCameraXView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CameraController, UiZoomControl {

    companion object {
        /**
         * The four snap targets for OrientationListener.snapToRotation, in degrees.
         */
        private val ROTATIONS = intArrayOf(0, 90, 180, 270)
    }

    /**
     * Chooses between fitting and filling the view. It is read at attach for the preview scale
     * type, at bind for PreviewPointMapper, and in every analysed frame for finder and crop
     * mapping.
     */
    private var previewMode: PreviewMode = PreviewMode.FILL_IN

    /**
     * Linked sets keep callbacks in the order they were added and ignore duplicate registrations.
     */
    private val mPictureCallbacks = LinkedHashSet<PictureCallback>()
    private val mTakePictureCallbacks = LinkedHashSet<CameraTakePictureCallback>()

    private val previewView: PreviewView
    /**
     * Only used to resolve finderViewId, the id of the overlay looked up in the parent hierarchy.
     */
    private val config = CameraViewAttributes(context, attrs)

    // image capturing and frame analyzing
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var preview: Preview? = null
    private var camera: Camera? = null

    private val logger: Logger = LoggerFactory.getLogger()
    private var pictureSize: Size? = null
    private var previewFrameSize: Size? = null
    private var analyzerFrameSize: Size? = null
    private var previewSize: Size? = null
    /**
     * An owner set explicitly here takes precedence over the context; see lifecycleOwner.
     */
    private var lifecycleOwna: LifecycleOwner? = null
    private lateinit var cameraProvider: ProcessCameraProvider
    private var autoFocusOnTouch: Boolean = true
    /**
     * Falls back to the context when it is a LifecycleOwner. When both are missing, bindUseCases
     * builds the use cases but binds nothing.
     */
    var lifecycleOwner: LifecycleOwner?
        get() = lifecycleOwna ?: context as? LifecycleOwner
        set(value) {
            lifecycleOwna = value
        }

    /**
     * Gates creation of the pinch detector and the routing of multi-pointer touches to it.
     */
    private val zoomEnabled: AtomicBoolean = AtomicBoolean(true)

    private var scaleDetector: ScaleGestureDetector? = null

    private val focusPaint: Paint = Paint()
    private var focusSizeMin = 0
    private var focusSizeMax = 0
    private var focusRect: Rect? = null
    /**
     * Linear zoom bounds in 0..1. Pinch zoom and setOpticalZoomRange clamp the camera's linear
     * zoom into this range.
     */
    private var opticalZoomRange = ZoomRange(0.0f, 1.0f)
    /**
     * -1 means no level has been requested. Any other value is reapplied after every successful
     * bind.
     */
    private var opticalZoomLevel = -1.0f
    private var displayId: Int = -1

    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var cameraModule = CameraFacing.BACK
    /**
     * When true, the next bind builds the preview with autofocus off and a fixed focus distance;
     * see applyFocusDistance.
     */
    private val focusLocked = AtomicBoolean(false)
    /**
     * Together with pictureLocked, decides at bind time whether the orientation listener is
     * enabled: only when orientationLocked is true and pictureLocked is false.
     */
    private var orientationLocked = false
    private var pictureLocked = false
    /**
     * Normalized finder corners in the order top-left, top-right, bottom-right, bottom-left. The
     * analysis thread writes them and each picture callback receives the latest list; it is empty
     * while no finder overlay is visible.
     */
    private var finderPoints: List<PointF> = emptyList()
    private val frameAnalyzer = FrameAnalyzer()

    private val cameraStateCallbacks = mutableSetOf<CameraStateCallbackWrapper>()
    /**
     * Its close() is called once after each bind that reaches bindToLifecycle without throwing.
     */
    private var cameraOpenCallback: CameraSession = CameraSession.noOp

    /**
     * Recorded by focusAndCapture and passed unchanged to every picture callback of the capture
     * that follows.
     */
    private var capturedAutomatically = false

    /**
     * Rebuilt on every bind. While it is null, tap-to-focus and centre focus create no metering
     * point and do nothing.
     */
    private var previewHelper: PreviewPointMapper? = null

    private val flashView: SnapFlashView

    private val orientationListener: OrientationListener

    /**
     * Runs the capture I/O, the ImageSaver task and the focus-result listeners.
     */
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Receives analysis frames from CameraX.
     */
    private var imageAnalysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Runs the frame handlers, so that FrameAnalyzer.analyze can return as soon as the frame is
     * copied.
     */
    private var frameAnalyzerExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Lazy, so the system service is first fetched on attach when the listener is registered.
     */
    private val displayManager: DisplayManager by lazy {
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * We need a display listener for when the view is rotated. This allows listening for changes to
     * either display resolution changes or rotation.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        // Only reacts to changes on the display this view is shown on, and pushes the new rotation
        // into all three use cases so capture and analysis metadata follow it.
        @SuppressLint("UnsafeOptInUsageError")
        override fun onDisplayChanged(displayId: Int) {
            if (displayId == display.displayId) {
                val rotation = display.rotation
                logger.debug("GalleroCameraXView", "Rotation changed: $rotation")
                imageCapture?.setTargetRotation(rotation)
                preview?.setTargetRotation(rotation)
                imageAnalysis?.setTargetRotation(rotation)
            }
        }

        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
    }

    /**
     * Filled by loadCameraSizes from the first camera whose lens facing matches lensFacing; they
     * stay empty when no camera matches.
     */
    var supportedPreviewSizes: Array<Size> = arrayOf()
    var supportedPictureSizes: Array<Size> = arrayOf()

    private val cameraManager: CameraManager

    /**
     * Delay in milliseconds between focus completion and capture.
     */
    override var delayAfterFocusCompleteMs = 20L

    /**
     * The layout must be inflated first, because the preview and flash views are looked up in it.
     * The orientation listener starts out disabled; see its init block.
     */
    init {
        View.inflate(context, R.layout.camera_x_view, this)

        focusPaint.color = ContextCompat.getColor(context, android.R.color.white)
        focusPaint.style = Paint.Style.STROKE
        focusPaint.strokeWidth = resources.getDimension(R.dimen.focusStrokeWidth)
        focusPaint.isAntiAlias = true
        focusSizeMin = context.resources.getDimensionPixelSize(R.dimen.focusSizeMin)
        focusSizeMax = context.resources.getDimensionPixelSize(R.dimen.focusSizeMax)
        orientationListener = OrientationListener(context)

        previewView = findViewById<PreviewView>(R.id.camera_preview_view)!!
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

        // We want to mirror only the preview picture, not the text children
        if (context is LifecycleOwner) {
            // Mirrors the preview each time it starts streaming, and only for CameraFacing.FRONT.
            // For example, FRONT gives scaleX -1, while BACK and FRONT_MIRRORED give 1. Scaling
            // the PreviewView rather than this layout keeps the overlay children unmirrored.
            previewView.previewStreamState.observe(context) { state ->
                if (state == PreviewView.StreamState.STREAMING) {
                    previewView.scaleX = if (cameraModule == CameraFacing.FRONT) -1.0f else 1.0f
                }
            }
        }

        // This must be assigned before loadCameraSizes, which queries camera characteristics
        // through it.
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        loadCameraSizes()

        flashView = findViewById<SnapFlashView>(R.id.flashView)!!
        flashView.visibility = View.GONE
    }

    val finderViewId: Int
        get() {
            return config.getResourceId()
        }

    /**
     * Rebinds only when the provider is ready and no preview is currently bound. It starts no
     * focus action itself, and before the provider arrives it does nothing.
     */
    override fun autoFocus() {
        if (::cameraProvider.isInitialized) {
            val currentPreview = preview
            if (currentPreview == null || !cameraProvider.isBound(currentPreview)) {
                bindUseCases()
            }
        }
    }

    /**
     * Clamps a normalized coordinate into 0..1. For example, -0.1 becomes 0 and 1.2 becomes 1.
     */
    private fun clampUnit(rectCoordinates: Float): Float {
        return when {
            rectCoordinates < 0 -> 0F
            rectCoordinates > 1 -> 1F
            else -> rectCoordinates
        }
    }

    /**
     * While the tap rectangle is still white, it turns green or red by result and fades one second
     * later. If a result colour is already showing, it is hidden at once with alpha 0. The next
     * showFocusRect sets an opaque colour again, which also restores the alpha.
     */
    private fun showFocusResult(success: Boolean) {
        if (focusRect != null) {
            if (focusPaint.color != Color.WHITE) {
                focusPaint.alpha = 0
                invalidate()
            } else {
                focusPaint.color = ContextCompat.getColor(
                    context, if (success) {
                        android.R.color.holo_green_light
                    } else {
                        android.R.color.holo_red_light
                    }
                )
                invalidate()
                postDelayed({
                    if (focusPaint.color != Color.WHITE) {
                        focusPaint.alpha = 0
                        invalidate()
                    }
                }, 1000)
            }
        }
    }

    /**
     * The comparison relies on CameraX lens-facing constants having the same values as camera2's
     * CameraCharacteristics.LENS_FACING values. A camera that reports no facing never matches.
     */
    @Throws(CameraAccessException::class)
    private fun matchesLensFacing(cameraId: String): Boolean {
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        val cameraLensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
        return (cameraLensFacing != null) && (cameraLensFacing == this.lensFacing)
    }

    /**
     * Searches the parent for the finder id first, then the grandparent. Returns null when either
     * container is missing, the id is absent, or the found view is not a PreviewSizeListener.
     */
    private val finderView: PreviewSizeListener?
        get() {
            val parent = parent
            val parentView = parent as? ViewGroup ?: return null
            var vf = parentView.findViewById<View>(finderViewId)

            if (vf == null) {
                // Looks like we have an overlay inside of a ZoomView or ShadowView.
                val zoomView = parentView.parent as? ViewGroup ?: return null
                vf = zoomView.findViewById(finderViewId) ?: return null
            }

            return vf as? PreviewSizeListener
        }

    /**
     * 1 and 0 are CameraX's 16:9 and 4:3 aspect ratio constants. For example, a closest size of
     * 2160x1215 has a ratio of about 1.78, which is above 5/3 and gives 1, while 4:3 and 1:1 give
     * 0.
     */
    private val aspectRatioIndex: Int
        get() {
            val closestAspect = closestAspectSize
            return if (closestAspect.width.toDouble() / closestAspect.height > 5.0 / 3) {
                1
            } else {
                0
            }
        }

    override fun setShutterSound(value: Boolean) {
    }

    /**
     * Unbinds every use case from the provider. Before the provider has been obtained, nothing is
     * bound, so nothing is done.
     */
    override fun stopPreview() {
        if (::cameraProvider.isInitialized) {
            unbindUseCases()
        }
    }

    /**
     * Unbinding first makes autoFocus see an unbound preview and rebuild all use cases, so changed
     * settings are applied.
     */
    override fun startPreview() {
        stopPreview()
        autoFocus()
    }

    /**
     * Executors shut down by a previous detach are replaced before anything can submit to them.
     * The rest is posted so that it runs after layout, when the preview view has a display;
     * without a display, this attach starts no camera.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cameraExecutor.isShutdown) cameraExecutor = Executors.newSingleThreadExecutor()
        if (imageAnalysisExecutor.isShutdown) imageAnalysisExecutor = Executors.newSingleThreadExecutor()
        if (frameAnalyzerExecutor.isShutdown) frameAnalyzerExecutor = Executors.newSingleThreadExecutor()
        orientationListener.resetOrientation()
        displayManager.registerDisplayListener(displayListener, null)
        post {
            if (previewView.display == null) {
                return@post
            }
            displayId = previewView.display.displayId
            previewView.scaleType = previewMode.toScaleType()
            initCameraProviderAsync()
            initScaleDetectorIfNeeded()
        }
    }

    /**
     * Use cases stay bound to the lifecycle owner; only local references are dropped. With
     * imageCapture null, captureImage returns early until the next bind.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        flashView.hide()
        // Executors are recreated on the next attach. Until then the capture and focus paths check
        // isShutdown and do nothing.
        cameraExecutor.shutdown()
        imageAnalysisExecutor.shutdown()
        frameAnalyzerExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
        orientationListener.disable()
        preview = null
        imageCapture = null
        imageAnalysis = null
    }

    /**
     * Picks the standard ratio (4:3, 16:9 or 1:1) closest to the view's long/short ratio and
     * returns it with the long side as width. For example, 1080x2160 has ratio 2.0; the distances
     * are 0.67, 0.22 and 1.0, so 16:9 wins and the result is 2160x1215. For an unmeasured view
     * every distance is NaN or infinite, so 1:1 is kept.
     */
    private val closestAspectSize: Size
        get() {
            val displayWidth = measuredWidth
            val displayHeight = measuredHeight

            val longSide = max(displayWidth, displayHeight)
            val shortSide = min(displayWidth, displayHeight)

            // Long Side/Short Side : 16/9, 4/3, 1/1
            val currentAspectRatio = longSide.toDouble() / shortSide
            val possibleAspectRatios = doubleArrayOf(4.0 / 3.0, 16.0 / 9.0, 1.0)

            var newAspectRatio = 1.0

            for (aspect in possibleAspectRatios.toList()) {
                if (abs(aspect - currentAspectRatio) < abs(newAspectRatio - currentAspectRatio)) {
                    newAspectRatio = aspect
                }
            }

            return Size(longSide, (longSide.toDouble() / newAspectRatio).toInt())
        }

    /**
     * Takes the first camera id whose lens facing matches lensFacing and leaves both size arrays
     * unchanged when none is found. Output sizes for SurfaceHolder and ImageReader are kept as the
     * preview and picture candidates.
     */
    private fun loadCameraSizes() {
        val cameraId = cameraManager.cameraIdList.firstOrNull(::matchesLensFacing)
            ?: // camera was not found
            return

        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        val streamConfigurationMap = cameraCharacteristics.get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
        )
        supportedPreviewSizes = streamConfigurationMap?.getOutputSizes(SurfaceHolder::class.java) ?: arrayOf()
        supportedPictureSizes = streamConfigurationMap?.getOutputSizes(ImageReader::class.java) ?: arrayOf()
    }

    /**
     * Match the finder view to the shape of the actual preview camera frame.
     */
    private fun layoutFinder(previewSize: Size) {
        // A detached view has no finder to resize.
        if (parent == null) {
            return
        }

        finderView?.onPreviewSizeChanged(previewSize.width, previewSize.height, previewMode)
    }

    /**
     * Map the visible finder overlay into the preview frame, scaled into the range (0, 1).
     *
     * @return the mapped finder rectangle, or null if there is no visible finder overlay
     */
    private fun mapFinderRect(previewWidth: Int, previewHeight: Int, previewMode: PreviewMode): RectF? {
        // The finder rectangle is taken in the coordinates of the overlay's own parent, with
        // padding removed. It is then offset by half the cropped or letterboxed margin and divided
        // by the scaled picture size. Example: a container of 1080x1920 and a frame of 480x640
        // give scales of 2.25 by width and 3.0 by height. FILL_IN scales by height, giving
        // 1440x1920 with left 180, so a finder left edge of 100 maps to 280/1440, about 0.19.
        if (parent != null) {
            val finderOverlay = finderView as? FinderOverlayView
            if (finderOverlay != null && finderOverlay.visibility == View.VISIBLE) {
                val container = finderOverlay.parent as ViewGroup
                val viewWidth = container.measuredWidth
                val viewHeight = container.measuredHeight

                val drawingRect = Rect()
                finderOverlay.getDrawingRect(drawingRect)
                container.offsetDescendantRectToMyCoords(finderOverlay, drawingRect)
                val finderRect = Rect(
                    drawingRect.left + finderOverlay.paddingLeft,
                    drawingRect.top + finderOverlay.paddingTop,
                    drawingRect.right - finderOverlay.paddingRight,
                    drawingRect.bottom - finderOverlay.paddingBottom
                )

                val scaleHeight = viewHeight / previewHeight.toDouble()
                val scaleWidth = viewWidth / previewWidth.toDouble()

                // Scaled preview image width and height
                val previewPictureWidth: Int
                val previewPictureHeight: Int
                // In FILL_IN the larger scale wins so the picture covers the view. In FIT_IN the
                // smaller scale wins, so one margin turns negative; finder parts outside the
                // picture are clamped to 0 or 1.
                val scaleByWidth = if (previewMode == PreviewMode.FILL_IN) {
                    !(scaleHeight > scaleWidth)
                } else {
                    scaleHeight > scaleWidth
                }
                if (scaleByWidth) {
                    previewPictureHeight = (previewHeight * scaleWidth).toInt()
                    previewPictureWidth = viewWidth
                } else {
                    previewPictureWidth = (previewWidth * scaleHeight).toInt()
                    previewPictureHeight = viewHeight
                }

                val left = (previewPictureWidth - viewWidth) / 2
                val top = (previewPictureHeight - viewHeight) / 2

                val viewTop = clampUnit((finderRect.top + top) / previewPictureHeight.toFloat())
                val viewLeft = clampUnit((finderRect.left + left) / previewPictureWidth.toFloat())
                val viewBottom = clampUnit((top + finderRect.bottom) / previewPictureHeight.toFloat())
                val viewRight = clampUnit((left + finderRect.right) / previewPictureWidth.toFloat())
                return RectF(viewLeft, viewTop, viewRight, viewBottom)
            }
        }
        return null
    }

    /**
     * Compute center-crop rectangles (left, top, right, bottom),
     * scaled into the range (0, 1).
     *
     * @param previewWidth
     * * The width of the preview frame.
     * @param previewHeight
     * * The height of the preview frame.
     * @param previewMode
     * * The current preview mode. Can be either [PreviewMode.FIT_IN] or [PreviewMode.FILL_IN].
     * *
     * @return the mapped center-crop
     */
    private fun computeCenterCropRect(previewWidth: Int, previewHeight: Int, previewMode: PreviewMode): RectF {

        // In fit mode the whole frame is visible, so the full unit rectangle is returned.
        if (previewMode == PreviewMode.FIT_IN) {
            return RectF(0f, 0f, 1f, 1f)
        }

        val viewWidth = this.measuredWidth
        val viewHeight = measuredHeight

        // Returns the part of the frame visible in fill mode. Example: a view of 1080x1920 and a
        // frame of 480x640 give 1440x1920, with 180 pixels cropped on each side, so the result is
        // (0.125, 0, 0.875, 1).
        val scaleHeight = viewHeight / previewHeight.toDouble()
        val scaleWidth = viewWidth / previewWidth.toDouble()

        // Scaled preview image width and height
        val previewPictureWidth: Int
        val previewPictureHeight: Int
        if (scaleHeight > scaleWidth) {
            previewPictureWidth = (previewWidth * scaleHeight).toInt()
            previewPictureHeight = viewHeight
        } else {
            previewPictureHeight = (previewHeight * scaleWidth).toInt()
            previewPictureWidth = viewWidth
        }

        // Center-crop
        val widthCrop = previewPictureWidth - viewWidth
        val heightCrop = previewPictureHeight - viewHeight
        val left = widthCrop / 2
        val top = heightCrop / 2

        val viewTop = clampUnit(top / previewPictureHeight.toFloat())
        val viewLeft = clampUnit(left / previewPictureWidth.toFloat())
        val viewBottom = clampUnit((previewPictureHeight - top) / previewPictureHeight.toFloat())
        val viewRight = clampUnit((previewPictureWidth - left) / previewPictureWidth.toFloat())

        return RectF(viewLeft, viewTop, viewRight, viewBottom)
    }

    /**
     * Draws a 150 pixel square centred on the touch point, in this view's coordinates. Resetting
     * the colour to opaque white also restores the alpha that showFocusResult may have cleared.
     */
    private fun showFocusRect(event: MotionEvent) {
        focusPaint.color = ContextCompat.getColor(context, android.R.color.white)
        val touchX = event.x
        val touchY = event.y
        focusRect = Rect((touchX - 75).toInt(), (touchY - 75).toInt(), (touchX + 75).toInt(), (touchY + 75).toInt())

        invalidate()
    }

    /**
     * The focus square is drawn after the children, so it appears over the preview and any
     * overlays.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (focusRect != null) {
            canvas.drawRect(focusRect!!, focusPaint)
        }
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        this.autoFocusOnTouch = autoFocusOnTouch
    }

    private fun PreviewMode.toScaleType(): PreviewView.ScaleType {
        return when (this) {
            PreviewMode.FIT_IN -> PreviewView.ScaleType.FIT_CENTER
            PreviewMode.FILL_IN -> PreviewView.ScaleType.FILL_CENTER
        }
    }

    /**
     * With zoom disabled the detector is dropped, so multi-pointer touches are never scaled.
     * Otherwise it is created once and reused across rebinds.
     */
    private fun initScaleDetectorIfNeeded() {
        if (!zoomEnabled.get()) {
            scaleDetector = null
            return
        }
        if (scaleDetector == null) {
            val onScaleGestureListener: ScaleGestureDetector.OnScaleGestureListener =
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    // Multiplies the current zoom ratio by the gesture factor, so a ratio of 2.0
                    // with a factor of 1.1 requests 2.2. Gestures that push past the range edge
                    // they are already at, and a factor of exactly 1, are consumed without
                    // changes. The linear zoom is then pulled back into opticalZoomRange.
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        val c = camera ?: return true
                        val startingZoom: Float = c.cameraInfo.zoomState.value?.zoomRatio ?: 1.0f
                        val newFactor: Float = scaleDetector?.scaleFactor ?: return true
                        var linearZoom: Float = c.cameraInfo.zoomState.value?.linearZoom ?: 0.0f
                        // ignore early events, which have a scale factor exactly at 1.0f
                        if ((linearZoom <= opticalZoomRange.minZoom && newFactor < 1 ||
                            // ignore late events, which have a scale factor exactly at 1.0f
                                    linearZoom >= opticalZoomRange.maxZoom && newFactor > 1) ||
                            newFactor == 1.0f
                        ) {
                            // Successfully dealt with the pinch-to zoom event.
                            return true
                        }
                        c.cameraControl.setZoomRatio(startingZoom * newFactor)
                        // post session changed
                        linearZoom = c.cameraInfo.zoomState.value?.linearZoom ?: 0.0f
                        if (linearZoom < opticalZoomRange.minZoom) {
                            c.cameraControl.setLinearZoom(opticalZoomRange.minZoom)
                        } else if (linearZoom > opticalZoomRange.maxZoom) {
                            c.cameraControl.setLinearZoom(opticalZoomRange.maxZoom)
                        }
                        // Successfully dealt with the pinch-to zoom event.
                        return true
                    }
                }
            scaleDetector = ScaleGestureDetector(context, onScaleGestureListener)
        }
    }

    @SuppressLint("RestrictedApi", "UnsafeExperimentalUsageError")
    private fun initCameraProviderAsync() {
        // The listener runs on the main executor, so bindUseCases and bindToLifecycle run on the
        // UI thread. Each attach requests the provider again and rebinds.
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()
                bindUseCases()
            }, ContextCompat.getMainExecutor(context)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindUseCases() {
        // Reads previewView.display, so it expects the preview view to be attached to a display.
        val rotation: Int = previewView.display.rotation

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Unbinding before building releases the previous camera binding, so that all three use
        // cases are bound together again below.
        unbindUseCases()

        // Without a preview frame size, the preview resolution comes from the view's aspect ratio;
        // see applyTargetResolution.
        val previewBuilder = Preview.Builder().setTargetRotation(rotation)
        applyTargetResolution(previewBuilder, previewFrameSize)
        if (focusLocked.get()) {
            applyFocusDistance(previewBuilder)
        }
        preview = previewBuilder.build()

        // Minimize-latency mode favours shutter speed over image quality. Without a picture size,
        // CameraX chooses the capture resolution.
        val imageCaptureBuilder = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(rotation)
            .setIoExecutor(cameraExecutor)
        pictureSize?.also { imageCaptureBuilder.setTargetResolution(it) }
        imageCapture = imageCaptureBuilder.build()

        // Keep-only-latest means that frames which arrive while the analyzer is still working are
        // replaced, not queued behind it.
        val imageAnalysisBuilder = ImageAnalysis.Builder().setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setImageQueueDepth(3)
        applyTargetResolution(imageAnalysisBuilder, analyzerFrameSize)

        val analysis = imageAnalysisBuilder.build()
        analysis.setAnalyzer(imageAnalysisExecutor, frameAnalyzer)
        imageAnalysis = analysis
        try {
            val lifecycleOwner = lifecycleOwner
            if (lifecycleOwner != null) {
                // Binding all three use cases in one call lets the camera select a combination of
                // stream sizes it supports.
                camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture, imageAnalysis)
                preview?.setSurfaceProvider(previewView.surfaceProvider)

                // Posted, so the stored zoom is applied after this bind returns on the UI thread.
                if (opticalZoomLevel != -1.0f) {
                    post { camera?.cameraControl?.setLinearZoom(opticalZoomLevel) }
                }

                // The attached resolution is in sensor orientation. It is swapped when the display
                // is portrait at 0 or 180 degrees and the size is landscape, or at 90 or 270
                // degrees with a portrait size. For example, 1920x1080 in portrait at 0 degrees
                // becomes 1080x1920 for the finder and polygon layout.
                val attachedResolution = preview?.attachedSurfaceResolution
                if (attachedResolution != null) {
                    val rotationDegrees = RotationUtils.rotationToDegrees(display.rotation)

                    val previewResolution =
                        if (RotationUtils.isPortraitRotation(context, display.rotation) &&
                            (rotationDegrees == 0 || rotationDegrees == 180) &&
                            attachedResolution.width > attachedResolution.height ||
                            (rotationDegrees == 90 || rotationDegrees == 270) &&
                            attachedResolution.height > attachedResolution.width
                        ) {
                            Size(attachedResolution.height, attachedResolution.width)
                        } else {
                            attachedResolution
                        }
                    layoutFinder(previewResolution)
                    adjustPolygonView(previewResolution)
                }

                // Kept unswapped, as reported by CameraX, for the point mapper.
                previewSize = attachedResolution

                // Maps touch coordinates in this view to metering points, using the scale type and
                // the view size current at bind time.
                previewHelper = PreviewPointMapper(
                    display,
                    camera!!.cameraInfo,
                    previewSize,
                    previewMode.toScaleType(),
                    width,
                    height
                )

                if (orientationLocked && !pictureLocked) {
                    orientationListener.enable()
                }

                // Multi-pointer touches cancel any running focus action and go to the pinch
                // detector. Everything else goes to tap-to-focus. All touches are consumed.
                previewView.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                        if (zoomEnabled.get()) {
                            if (motionEvent.pointerCount > 1) {
                                close()
                                scaleDetector?.onTouchEvent(motionEvent)
                                return true
                            }
                        }

                        handleTapToFocus(motionEvent)
                        return true
                    }
                })

                // Reached only when binding did not throw and a lifecycle owner existed.
                cameraOpenCallback.close()
            }
        } catch (e: Exception) {
            logger.logException(e)
        }
    }

    /**
     * Only the first pointer going down starts a focus action. Autofocus and auto-exposure meter
     * the same point and are cancelled after 5 seconds. The result is posted back to the UI thread
     * to colour the square.
     */
    private fun handleTapToFocus(motionEvent: MotionEvent) {
        if (motionEvent.action == MotionEvent.ACTION_DOWN && autoFocusOnTouch) {
            showFocusRect(motionEvent)
            previewHelper?.createPoint(motionEvent.x, motionEvent.y)?.also {
                val action = FocusMeteringAction.Builder(it, FocusMeteringAction.FLAG_AF)
                    .addPoint(it, FocusMeteringAction.FLAG_AE)
                    .setAutoCancelDuration(5L, TimeUnit.SECONDS)
                    .build()
                val focusFuture: ListenableFuture<FocusMeteringResult>? = camera?.cameraControl?.startFocusAndMetering(action)

                // After detach the executor is shut down, so no listener is added and the square
                // stays white.
                if (!cameraExecutor.isShutdown && focusFuture != null) {
                    focusFuture.addListener({
                        // A cancelled or failed future counts as an unfocused result.
                        val focused = try {
                            focusFuture.get().isFocusSuccessful
                        } catch (e: Exception) {
                            false
                        }
                        post { showFocusResult(focused) }
                    }, cameraExecutor)
                }
            }
        }
    }

    /**
     * Looks for a PolygonView among this view's direct children first, then among the parent's.
     * Without one, nothing is laid out.
     */
    private fun adjustPolygonView(previewSize: Size) {
        var polygonView: View? = findPolygonView(this)
        if (polygonView == null) {
            val parent = getParent() as? ViewGroup ?: return
            polygonView = findPolygonView(parent)
            if (polygonView == null) {
                return
            }
        }

        centerPolygonView(this, polygonView, previewSize)
    }

    private fun findPolygonView(container: ViewGroup): View? {
        return container.children.firstOrNull { it is PolygonView }
    }

    /**
     * Requires cameraProvider to be initialized. The imageAnalysis reference is kept until the
     * next bind replaces it or detach clears it.
     */
    private fun unbindUseCases() {
        cameraProvider.unbindAll()
        preview = null
        imageCapture = null
    }

    /**
     * Sets equal margins on opposite sides, so the polygon area is centred on the scaled preview.
     * For example, a container of 1080x1920 with scales of (1.0, 0.75) gives a height of 1440 and
     * top and bottom margins of 240.
     */
    private fun centerPolygonView(container: View, polygonView: View, previewSize: Size) {
        val scale = when (previewMode) {
            PreviewMode.FIT_IN -> RotationUtils.scalesForFit(container, previewSize)
            PreviewMode.FILL_IN -> RotationUtils.scalesForFill(container, previewSize)
        }
        // center preview inside polygon view's overlay
        val w = container.measuredWidth.toFloat() * scale.first.toFloat()
        val h = container.measuredHeight.toFloat() * scale.second.toFloat()
        val params = polygonView.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = ((container.measuredWidth.toFloat() - w) / 2f).toInt()
        params.rightMargin = params.leftMargin
        params.topMargin = ((container.measuredHeight.toFloat() - h) / 2f).toInt()
        params.bottomMargin = params.topMargin
        polygonView.layoutParams = params
    }

    /**
     * An explicit size takes priority. Otherwise the maximum resolution is capped at 100 times the
     * closest aspect size, and either a target resolution (for 1:1) or an aspect ratio is set,
     * never both, because CameraX rejects a builder that has both.
     */
    @SuppressLint("RestrictedApi")
    private fun applyTargetResolution(builder: ImageOutputConfig.Builder<*>, targetResolution: Size?) {
        if (targetResolution != null) {
            builder.setTargetResolution(targetResolution)
        } else {
            val aspectSize = closestAspectSize
            builder.setMaxResolution(Size(aspectSize.width * 100, aspectSize.height * 100))
            if (aspectSize.width == aspectSize.height) {
                // For example, 1080x1080 yields a target of 108000x108000, which makes CameraX
                // pick the largest available square-compatible size.
                builder.setTargetResolution(Size(aspectSize.width * 100, aspectSize.height * 100)) // Force the method to find the size if it's 1:1
            } else {
                builder.setTargetAspectRatio(aspectRatioIndex)
            }
        }
    }

    /**
     * Focuses and meters at the centre of the preview. The callback runs on cameraExecutor even
     * when focusing fails. When no point can be created, no camera is bound or the executor is
     * shut down, onFocusComplete is never called, so focusAndCapture takes no picture.
     */
    private fun focusAtCenter(autofocusCallback: AutoFocusCallback) {
        previewHelper?.createPoint((previewView.measuredWidth / 2).toFloat(), (previewView.measuredHeight / 2).toFloat())?.also {
            val action = FocusMeteringAction.Builder(it, FocusMeteringAction.FLAG_AF)
                .addPoint(it, FocusMeteringAction.FLAG_AE)
                .setAutoCancelDuration(5L, TimeUnit.SECONDS)
                .build()
            val focusFuture: ListenableFuture<FocusMeteringResult>? = camera?.cameraControl?.startFocusAndMetering(action)

            if (!cameraExecutor.isShutdown && focusFuture != null) {
                focusFuture.addListener({
                    try {
                        focusFuture.get()
                    } catch (e: java.lang.Exception) {
                        // a failed focus still continues with the capture
                    }
                    autofocusCallback.onFocusComplete()
                }, cameraExecutor)
            }
        }
    }

    /**
     * Uses the first matching camera's minimum focus distance, or 0 when it is not reported.
     * Turning autofocus off and setting that distance through Camera2 interop fixes the lens at
     * its nearest focus.
     */
    private fun applyFocusDistance(useCaseBuilder: Preview.Builder) {
        val cameraId = cameraManager.cameraIdList.firstOrNull { matchesLensFacing(it) }
            ?: // camera was not found
            return
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        val minFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE) ?: 0f

        val extender = Camera2Interop.Extender(useCaseBuilder)
        extender.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF)
        extender.setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE, minFocusDistance)
    }

    /**
     * Requests sensor portrait on an Activity context. Orientation locking is always turned on;
     * lockPicture only decides whether the next bind enables the orientation listener.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun setPictureLockEnabled(lockPicture: Boolean) {
        val ctx = context
        if (ctx is Activity) {
            ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        orientationLocked = true
        pictureLocked = lockPicture
    }

    /**
     * Same as setPictureLockEnabled, except that an Activity context is asked for sensor
     * landscape.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun lockPicture(lockPicture: Boolean) {
        val ctx = context
        if (ctx is Activity) {
            ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        orientationLocked = true
        pictureLocked = lockPicture
    }

    /**
     * Matches the exact runtime class only, so a handler of a subclass is not returned for its
     * parent class.
     */
    override fun <T : FrameHandler> getFrameHandler(clazz: Class<T>): T? {
        logger.trace()
        return frameAnalyzer.findFrameHandler(clazz)
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        frameAnalyzer.addHandler(frameHandler)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        frameAnalyzer.removeHandler(frameHandler)
    }

    /**
     * The wrapper is observed on the owner's lifecycle. An owner that has already started replays
     * ON_START, so onResume fires right away. Without an owner, the wrapper is only stored.
     */
    override fun setCameraStateCallback(cameraStateCallback: CameraLifecycle) {
        logger.trace()
        val c = CameraStateCallbackWrapper(cameraStateCallback)
        lifecycleOwner?.lifecycle?.addObserver(c)
        this.cameraStateCallbacks.add(c)
    }

    fun setPictureSize(pictureSize: Size) {
        this.pictureSize = pictureSize
    }

    /**
     * Translates lifecycle events into CameraLifecycle calls: ON_START becomes onResume and
     * ON_STOP becomes onPause.
     */
    inner class CameraStateCallbackWrapper(private val callback: CameraLifecycle) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(lifecycleOwner: LifecycleOwner) {
            callback.onResume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(lifecycleOwner: LifecycleOwner) {
            callback.onPause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(lifecycleOwner: LifecycleOwner) {
            // Stops observing when the owner is destroyed; the wrapper stays in
            // cameraStateCallbacks.
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    override fun addPictureCallback(pictureCallback: PictureCallback) {
        logger.trace()
        mPictureCallbacks.add(pictureCallback)
    }

    /**
     * Goes through the whole capture path and marks the capture as not automatic.
     */
    override fun requestFocus(acquireFocus: Boolean) {
        focusAndCapture(acquireFocus, false)
    }

    /**
     * Cancels a running focus and metering action; it does nothing before a camera is bound.
     */
    override fun close() {
        camera?.cameraControl?.cancelFocusAndMetering()
    }

    /**
     * Callbacks added with addTakePictureCallback only ever receive failures, through this
     * method.
     */
    private fun notifyTakePictureCallbacks() {
        // Called when the detection feature is not enabled, and on either capture or save failure.
        for (callback in mTakePictureCallbacks) {
            callback.onTakePicture()
        }
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        logger.trace()
        mTakePictureCallbacks.add(cameraTakePictureCallback)
    }

    fun setAnalyzerFrameSize(frameSize: Size) {
        this.analyzerFrameSize = frameSize
    }

    /**
     * Sets both the preview and analysis sizes; they take effect at the next bind.
     */
    fun setCameraFrameSize(frameSize: Size) {
        previewFrameSize = frameSize
        analyzerFrameSize = frameSize
    }

    /**
     * Despite the exposure wording, this flag switches the next bind to a fixed focus distance.
     */
    override fun setAutoExposureLock(lock: Boolean) {
        focusLocked.set(lock)
    }

    override fun setFlashEnabled(useFlash: Boolean) {
        // Toggles the torch on the bound camera. The flag is not stored, so it is lost on rebind.
        camera?.cameraControl?.enableTorch(useFlash)
    }

    fun setPreviewFrameSize(frameSize: Size) {
        this.previewFrameSize = frameSize
    }

    /**
     * When the feature check fails, take-picture callbacks are notified and nothing is captured.
     * With acquireFocus, capture runs on the UI thread delayAfterFocusCompleteMs after centre
     * focus completes. Without it, capture starts at once on the calling thread.
     */
    override fun focusAndCapture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        logger.trace()
        this.capturedAutomatically = isCapturedAutomatically
        if (!GalleroSdkHolder.getSapManager().isFeatureEnabled(DetectionFeature.NoSdkFeature)) {
            notifyTakePictureCallbacks()
            return
        }
        if (acquireFocus) {
            focusAtCenter(object : AutoFocusCallback {
                override fun onFocusComplete() {
                    logger.trace()
                    postDelayed({ captureImage() }, delayAfterFocusCompleteMs)
                }
            })
        } else {
            captureImage()
        }
    }

    /**
     * FRONT and FRONT_MIRRORED both select the front lens; they differ only in preview scaling and
     * frame mirroring. The size lists are reloaded now, but the camera switches only at the next
     * bind.
     */
    override fun setCameraModule(cameraModule: CameraFacing) {
        this.cameraModule = cameraModule
        lensFacing = when (cameraModule) {
            CameraFacing.FRONT, CameraFacing.FRONT_MIRRORED -> {
                CameraSelector.LENS_FACING_FRONT
            }

            CameraFacing.BACK -> {
                CameraSelector.LENS_FACING_BACK
            }
        }
        loadCameraSizes()
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        // Accepts 0..1 inclusive; NaN fails both comparisons and also throws. The level is stored
        // for reuse after rebinds.
        if (!(zoomLevel >= 0 && zoomLevel <= 1)) {
            throw CameraConfigurationException("Invalid zoom level value!")
        }

        opticalZoomLevel = zoomLevel
        camera?.cameraControl?.setLinearZoom(zoomLevel)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraSession) {
        this.cameraOpenCallback = cameraOpenCallback
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        // Both bounds must lie in 0..1 and min must not exceed max. The current zoom is then moved
        // to the nearest bound, so with a range of (0.2, 0.6) and a current zoom of 0.8,
        // setOpticalZoomLevel(0.6) is called, which also stores 0.6 for rebinds.
        if (!(zoomRange.minZoom >= 0 && zoomRange.minZoom <= 1 &&
                    zoomRange.maxZoom >= 0 && zoomRange.maxZoom <= 1 &&
                    !(zoomRange.minZoom > zoomRange.maxZoom))
        ) {
            throw CameraConfigurationException("Invalid zoom range value!")
        }
        opticalZoomRange = zoomRange
        camera?.also { camera ->
            val linearZoom = camera.cameraInfo.zoomState.value?.linearZoom ?: 0.0f
            if (linearZoom < zoomRange.minZoom) {
                setOpticalZoomLevel(zoomRange.minZoom)
            }
            if (linearZoom > zoomRange.maxZoom) {
                setOpticalZoomLevel(zoomRange.maxZoom)
            }
        }
    }

    override fun setPreviewMode(previewMode: PreviewMode) {
        // Frame mapping uses the new mode at once, while the preview scale type changes only at
        // the next attach and the point mapper at the next bind.
        this.previewMode = previewMode
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        // Scales the whole view, overlays included, without touching the camera zoom.
        scaleX = zoomLevel
        scaleY = zoomLevel
    }

    private fun captureImage() {
        // Returns without capturing before the first bind or after detach.
        val imageCapture = imageCapture ?: return
        if (cameraExecutor.isShutdown) {
            return
        }

        // Encoding runs as a separate task on the same single-thread executor. Picture callbacks
        // receive the encoded bytes, the rotation in degrees, the latest finder corners and the
        // automatic-capture flag.
        imageCapture.takePicture(cameraExecutor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // A detach during capture means nothing is saved or reported.
                if (cameraExecutor.isShutdown) {
                    return
                }
                cameraExecutor.execute(
                    ImageSaver(
                        image,
                        cameraExecutor,
                        object : ImageSaver.SaveCallback {
                            override fun onSuccess(outputImage: ByteArray, rotationDegrees: Int) {
                                flashView.flash()
                                for (callback in mPictureCallbacks) {
                                    callback.onPictureTaken(outputImage, rotationDegrees, finderPoints, capturedAutomatically)
                                }
                            }

                            override fun onError(saveError: ImageSaver.SaveError, message: String?, cause: Throwable?) {
                                logger.error("GalleroCameraXView", "Photo capture failed: $message")
                                cause?.let(logger::logException)
                                notifyTakePictureCallbacks()
                            }
                        })
                )
            }

            override fun onError(exception: ImageCaptureException) {
                logger.error("GalleroCameraXView", "Photo capture failed: ${exception.message}")
                logger.logException(exception)
                notifyTakePictureCallbacks()
            }
        }
        )
    }

    /**
     * Processes one frame at a time. activeAnalyses counts work from the start of analyze until
     * the handlers finish on frameAnalyzerExecutor, and frames that arrive in between are closed
     * unprocessed. Every exit path after the increment decrements it again.
     */
    inner class FrameAnalyzer : ImageAnalysis.Analyzer {

        private val frameHandlers = LinkedHashSet<FrameHandler>()
        private val activeAnalyses = AtomicInteger(0)

        private val isBusy: Boolean
            get() = activeAnalyses.get() >= 1

        /**
         * Converts NV21 to a bitmap, flips it and encodes it back to the same dimensions. Upright
         * frames (0 or 180 degrees) are flipped horizontally and sideways frames vertically, so
         * the mirror axis matches the image as displayed.
         */
        private fun mirrorFrame(frame: ByteArray, frameWidth: Int, frameHeight: Int, imageOrientation: Int): ByteArray {
            val bitmap = YuvBitmapConverter.nv21ToBitmap(frame, frameWidth, frameHeight, 0)
            val matrix = Matrix()
            if (imageOrientation == 0 || imageOrientation == 180) {
                matrix.preScale(-1f, 1f)
            } else {
                matrix.preScale(1f, -1f)
            }
            val flippedBitmap = Bitmap.createBitmap(
                /* source = */ bitmap, /* x = */
                0, /* y = */
                0, /* width = */
                frameWidth, /* height = */
                frameHeight, /* m = */
                matrix, /* filter = */
                true
            )
            val result = ImageEncoder.toBytes(flippedBitmap, frameWidth, frameHeight)
            bitmap.recycle()
            flippedBitmap.recycle()
            return result
        }

        @SuppressLint("RestrictedApi")
        override fun analyze(image: ImageProxy) {
            // Closing the image at once lets CameraX deliver the next frame. Without handlers, no
            // copy is made.
            if (isBusy || frameHandlers.isEmpty()) {
                image.close()
                return
            }
            activeAnalyses.incrementAndGet()

            val imageOrientation = image.imageInfo.rotationDegrees
            val imageWidth = image.width
            val imageHeight = image.height
            // The pixels are copied before close, because the proxy's buffers are released by
            // close.
            val imageBytes: ByteArray = YuvBitmapConverter.imageToNv21(image)

            image.close()

            val data =
                if (cameraModule == CameraFacing.FRONT_MIRRORED) {
                    mirrorFrame(imageBytes, imageWidth, imageHeight, imageOrientation)
                } else {
                    imageBytes
                }

            if (frameAnalyzerExecutor.isShutdown) {
                activeAnalyses.decrementAndGet()
                return
            }

            // Runs on a separate executor so the analysis thread is freed at once. Frames that
            // arrive meanwhile still see isBusy and are dropped.
            frameAnalyzerExecutor.execute {
                // If the image is rotated by 90 (or 270) degrees, swap height and width.
                val (processedFrameWidth, processedFrameHeight) =
                    if (imageOrientation == 0 || imageOrientation == 180) {
                        imageWidth.coerceAtLeast(imageHeight) to imageHeight.coerceAtMost(imageWidth)
                    } else {
                        imageWidth.coerceAtMost(imageHeight) to imageHeight.coerceAtLeast(imageWidth)
                    }

                // Reads view measurements from this background thread, so the mapping uses
                // whatever layout is current when the frame is handled.
                val finderRect = mapFinderRect(processedFrameWidth, processedFrameHeight, previewMode)
                val croppedFrame = computeCenterCropRect(processedFrameWidth, processedFrameHeight, previewMode)

                val rect = if (finderRect != null) {
                    // Normalized finder edges are scaled to pixels of the upright frame. For
                    // example, (0.125, 0.2, 0.875, 0.6) on 480x640 gives Rect(60, 128, 420, 384).
                    val finderRectFrameLeft = (finderRect.left * processedFrameWidth).toInt()
                    val finderRectFrameTop = (finderRect.top * processedFrameHeight).toInt()
                    val finderRectFrameRight = (processedFrameWidth * finderRect.right).toInt()
                    val finderRectFrameBottom = (processedFrameHeight * finderRect.bottom).toInt()

                    val frameFinderRect = Rect(
                        finderRectFrameLeft,
                        finderRectFrameTop,
                        finderRectFrameRight,
                        finderRectFrameBottom
                    )

                    fun isRectInFrameRange(frameFinderRect: Rect): Boolean {
                        return frameFinderRect.left in 0..processedFrameWidth &&
                                frameFinderRect.top in 0..processedFrameHeight &&
                                frameFinderRect.right in 0..processedFrameWidth &&
                                frameFinderRect.bottom in 0..processedFrameHeight &&
                                frameFinderRect.width() > 0 &&
                                frameFinderRect.height() > 0
                    }

                    // A finder that maps outside the frame, or to an empty area, skips this frame
                    // for every handler.
                    if (!isRectInFrameRange(frameFinderRect)) {
                        logger.error(
                            "Camera",
                            "Finder overlay layout does not fit to the Camera preview frame."
                        )
                        activeAnalyses.decrementAndGet()
                        return@execute
                    }

                    finderPoints = listOf(
                        PointF(finderRect.left, finderRect.top),
                        PointF(finderRect.right, finderRect.top),
                        PointF(finderRect.right, finderRect.bottom),
                        PointF(finderRect.left, finderRect.bottom),
                    )
                    frameFinderRect
                } else {
                    finderPoints = emptyList()
                    null
                }

                // Handlers are called in registration order until one returns true; the rest are
                // skipped for this frame. The frame carries the unrotated image size, while the
                // finder rect uses upright coordinates. Iterating over a copy taken under the lock
                // lets handlers be added or removed during the loop.
                var frameProcessed: Boolean = false
                for (handler in synchronized(frameHandlers) { frameHandlers.toList() }) {
                    if (!frameProcessed) {
                        frameProcessed = handler.handleFrame(
                            FrameHandler.Frame(
                                data,
                                imageWidth,
                                imageHeight,
                                imageOrientation,
                                rect,
                                croppedFrame,
                                focusSizeMin,
                                focusSizeMax
                            )
                        )
                    }
                }
                activeAnalyses.decrementAndGet()
            }
        }

        fun <T : FrameHandler> findFrameHandler(clazz: Class<T>): T? {
            // Iterates without the lock that addHandler and removeHandler take.
            for (handler in frameHandlers) {
                @Suppress("UNCHECKED_CAST")
                if (handler.javaClass == clazz) return handler as T
            }
            return null
        }

        fun addHandler(frameHandler: FrameHandler) {
            synchronized(frameHandlers) {
                frameHandlers.add(frameHandler)
            }
        }

        fun removeHandler(frameHandler: FrameHandler) {
            synchronized(frameHandlers) {
                frameHandlers.remove(frameHandler)
            }
        }
    }

    /**
     * Tracks physical device rotation and pushes it into capture and analysis, but not into the
     * preview. It is enabled only by bindUseCases under an orientation lock and disabled on
     * detach.
     */
    inner class OrientationListener(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_FASTEST) {
        private var enabled = false
        private var lastOrientation = -1

        /**
         * OrientationEventListener starts disabled; calling disable here also resets the enabled
         * flag.
         */
        init {
            disable()
        }

        /**
         * @param rotation
         * * rotation in [0, 359]
         * *
         * @return the rotation one of [ROTATIONS]
         */
        private fun snapToRotation(rotation: Int): Int {
            for (i in ROTATIONS) {
                if (abs(rotation - i) < 45) {
                    return i
                }
            }

            return 0
        }

        /**
         * Forgetting the last value makes the next sensor reading be applied even if it matches
         * the old one.
         */
        fun resetOrientation() {
            lastOrientation = -1
        }

        override fun disable() {
            enabled = false
            super.disable()
        }

        override fun enable() {
            enabled = true
            super.enable()
        }

        override fun onOrientationChanged(orientation: Int) {
            // Readings are ignored until a camera is bound, and on devices that cannot report
            // orientation.
            if (camera == null || !canDetectOrientation()) {
                return
            }

            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return
            }

            // Repeated readings in the same quadrant are skipped, so target rotation is only set
            // when the snapped value changes.
            val rotation = snapToRotation(orientation)
            if (rotation == lastOrientation) {
                return
            }

            // Sensor degrees grow as the device turns clockwise, while Surface rotations describe
            // the opposite direction, so 90 becomes ROTATION_270 and 270 becomes ROTATION_90.
            val targetRotation = when (rotation) {
                90 -> {
                    Surface.ROTATION_270
                }

                180 -> {
                    Surface.ROTATION_180
                }

                270 -> {
                    Surface.ROTATION_90
                }

                else -> {
                    Surface.ROTATION_0
                }
            }
            logger.debug("GalleroCameraXView", "Rotation changed: $targetRotation")

            imageCapture?.setTargetRotation(targetRotation)
            imageAnalysis?.setTargetRotation(targetRotation)

            lastOrientation = rotation
        }
    }

    /**
     * Signals that centre focus finished, successfully or not; focusAndCapture uses it to start
     * the delayed capture.
     */
    interface AutoFocusCallback {
        fun onFocusComplete()
    }
}
