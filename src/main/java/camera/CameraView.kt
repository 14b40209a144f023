/*
 * Wraps the base camera view to add tap-to-focus with a drawn square, pinch and programmatic zoom,
 * JPEG picture settings, mirroring for the front camera, layout of a finder overlay, and a
 * pipeline that hands preview frames to registered handlers. The resumed flag gates the preview
 * calls, so onResume must run before startPreview or initPreview do anything. initPreview applies
 * the picture, focus-area and zoom parameters, then lets PreviewBuffer attach itself as the
 * preview callback with two preallocated buffers. Focus state (focusRect, focusing,
 * lastAutofocusTime) is shared between touch handling, the autofocus overrides and the delayed
 * reset that returns the camera to continuous focus. Each preview frame is processed on a single
 * background thread, which works out the finder rectangle in frame pixels, runs each handler in
 * turn and then returns the buffer to the camera.
 */
package camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Handler
import android.util.Pair
import android.util.Size
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import camerautil.ImageEncoder
import camerautil.RotationUtils
import camerautil.YuvBitmapConverter
import io.gallero.sdk.exceptions.camera.CameraParametersException
import io.gallero.sdk.util.log.Logger
import java.util.LinkedHashSet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.roundToInt
import logging.LoggerFactory
import camera2.CameraParameters.enableAutoFocus
import camera2.CameraParameters.enableContinuousFocus
import ch.pelsanix.myPelsanix.R
import ui.ZoomableView

class CameraView(context: Context) : com.commonsware.cwac.camera.CameraView(context) {

    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Pixel sizes read from dimension resources in init and passed unchanged to every
     * FrameHandler.Frame.
     */
    private val focusSizeMin: Int
    private val focusSizeMax: Int
    /**
     * Set in onCameraOpened; the zoom and shutter-sound runnables read it and skip their work
     * while it is still null.
     */
    private var camera: Camera? = null
    /**
     * Wall-clock time of the last successful autofocus; 0 means the 3 s throttle in autoFocus
     * never blocks the next request.
     */
    private var lastAutofocusTime: Long = 0
    /**
     * True from the start of an autofocus run in autoFocus until onAutoFocus, cancelAutoFocus or
     * initPreview clears it; while true, isAutoFocusAvailable returns false.
     */
    private var focusing = false

    private var resumed = false

    /**
     * Tap square in this view's pixel coordinates; null outside a tap, and then getAreas falls
     * back to the focus points or a default area.
     */
    private var focusRect: Rect? = null
    private val focusPaint: Paint

    private var scaleDetector: ScaleGestureDetector? = null

    /**
     * Handler() binds to the looper of the constructing thread; the autofocus timeout is posted
     * here, while scheduleFocusReset uses the view's own queue, so onPause clears both.
     */
    private val handler = Handler()
    private val resetFocusRunnable = object : Runnable {
        override fun run() {
            resetFocusParameters()
        }
    }

    private var autofocusCallback: AutofocusCallback = AutofocusCallback.DEFAULT

    private var cameraOpenCallback: CameraSession = CameraSession.noOp

    private var finderViewId: Int = -1
    /**
     * Fraction of maxZoom; -1 means no level was set, and applyOpticalZoom then leaves the zoom
     * alone.
     */
    private var opticalZoomLevel = -1f

    private val previewBuffer = PreviewBuffer()

    private val pinchEnabled = AtomicBoolean(true)

    private var focusPoints: List<PointF> = listOf()

    private var autoFocusOnTouch = true

    /**
     * min and max are fractions of maxZoom; the pinch handler turns them into indices of the zoom
     * ratio list.
     */
    private var zoomRange: ZoomRange = ZoomRange()

    init {
        // A white anti-aliased stroke; showFocusResult later recolours it and sets alpha 0 to hide
        // the square without clearing focusRect.
        focusPaint = Paint()
        focusPaint.color = resources.getColor(android.R.color.white)
        focusPaint.style = Paint.Style.STROKE
        focusPaint.strokeWidth = resources.getDimension(R.dimen.focusStrokeWidth)
        focusPaint.isAntiAlias = true

        focusSizeMin = context.resources.getDimensionPixelSize(R.dimen.focusSizeMin)
        focusSizeMax = context.resources.getDimensionPixelSize(R.dimen.focusSizeMax)
    }

    /**
     * A paint that is not white means a result is already showing, so a second call hides the
     * square at once. From white, the square turns green or red and is hidden 1 s later unless
     * startTouchFocus has reset it to white in the meantime.
     */
    private fun showFocusResult(success: Boolean) {
        if (focusRect != null) {
            if (focusPaint.color != Color.WHITE) {
                focusPaint.alpha = 0
                invalidate()
                return
            }

            focusPaint.color = ContextCompat.getColor(context, if (success) android.R.color.holo_green_light else android.R.color.holo_red_light)
            invalidate()
            postDelayed(object : Runnable {
                override fun run() {
                    if (focusPaint.color != Color.WHITE) {
                        focusPaint.alpha = 0
                        invalidate()
                    }
                }
            }, 1000)
        }
    }

    /**
     * FILL_IN scales by the larger factor and FIT_IN by the smaller one; this returns true when
     * that chosen factor is the height factor.
     */
    private fun isHeightScaleDominant(heightScale: Double, widthScale: Double): Boolean {
        val host = cameraHost as CameraPreview
        return host.previewMode == PreviewMode.FILL_IN && heightScale > widthScale ||
                host.previewMode == PreviewMode.FIT_IN && heightScale < widthScale
    }

    /**
     * True when container and preview are both landscape (or square) or both portrait.
     */
    private fun isOrientationMatching(container: View, previewSize: Size): Boolean {
        return container.measuredWidth >= container.measuredHeight &&
                previewSize.width >= previewSize.height ||
                container.measuredWidth < container.measuredHeight &&
                previewSize.width < previewSize.height
    }

    /**
     * Returns the part of the scaled preview that stays visible, in 0..1 fractions. FIT_IN shows
     * the whole frame. For FILL_IN with a 720x1280 preview in a 1080x1600 view: yScale 1.25 <
     * xScale 1.5, so the frame scales to 1080x1920, cropTop is 160, and the result is top 0.083,
     * bottom 0.917, left 0 and right 1.
     */
    private fun computeFullPreviewRect(previewWidth: Int, previewHeight: Int, previewMode: PreviewMode): RectF {

        if (previewMode == PreviewMode.FIT_IN) {
            return RectF(0f, 0f, 1f, 1f)
        }

        val layoutWidth = measuredWidth
        val layoutHeight = measuredHeight
        val yScale = layoutHeight.toDouble() / previewHeight
        val xScale = layoutWidth.toDouble() / previewWidth

        var scaledHeight: Int
        var scaledWidth: Int
        // The larger scale fills the view, and the other axis overflows and is split evenly
        // between the two edges.
        if (yScale > xScale) {
            // image will be cropped horizontally
            scaledWidth = (previewWidth.toDouble() * yScale).toInt()
            scaledHeight = layoutHeight
        } else {
            // image will be cropped vertically
            scaledHeight = (previewHeight.toDouble() * xScale).toInt()
            scaledWidth = layoutWidth
        }

        // Calculate the cropped rect borders as percentage of the scaled height/width
        val cropLeft = (scaledWidth - layoutWidth) / 2
        val cropTop = (scaledHeight - layoutHeight) / 2
        val top = (cropTop / scaledHeight.toFloat()).coerceIn(0f, 1f)
        val left = (cropLeft / scaledWidth.toFloat()).coerceIn(0f, 1f)
        val bottom = ((scaledHeight - cropTop) / scaledHeight.toFloat()).coerceIn(0f, 1f)
        val right = ((scaledWidth - cropLeft) / scaledWidth.toFloat()).coerceIn(0f, 1f)

        return RectF(left, top, right, bottom)

    }

    /**
     * Flips the texture horizontally; the cast needs the view to be attached to a parent.
     */
    private fun setupTextureMirror() {
        if (previewWidget is TextureView) {
            val parent = parent as View
            val textureView = previewWidget as TextureView
            applyTextureTransform(parent, textureView)
        }
    }

    /**
     * Sets areas only where the device reports support for at least one, and uses the same single
     * area for focus and for metering.
     */
    private fun applyFocusAreas(parameters: Camera.Parameters) {
        if (parameters.maxNumFocusAreas > 0) {
            parameters.focusAreas = getAreas()
        }

        if (parameters.maxNumMeteringAreas > 0) {
            parameters.meteringAreas = getAreas()
        }
    }

    /**
     * Builds one area in camera coordinates (-1000..1000 on each axis) with weight 1000, the top
     * of the Camera.Area weight range.
     */
    private fun getAreas(): List<Camera.Area> {
        val focusArea: Rect
        val focusRect = this.focusRect
        if (focusRect != null) {
            // The tap square is divided by the view size to get 0..1 fractions, then mapped; a tap
            // near the edge is clamped by toCameraCoordinate.
            focusArea = Rect(
                    toCameraCoordinate(focusRect.left.toFloat() / width),
                    toCameraCoordinate(focusRect.top.toFloat() / height),
                    toCameraCoordinate(focusRect.right.toFloat() / width),
                    toCameraCoordinate(focusRect.bottom.toFloat() / height))
        } else if (this.focusPoints.isNotEmpty()) {
            // Bounding box of the focus points, which are given as 0..1 fractions.
            var minX = 1f
            var maxX = 0f
            var minY = 1f
            var maxY = 0f
            for (p in this.focusPoints) {
                minX = Math.min(p.x, minX)
                maxX = Math.max(p.x, maxX)
                minY = Math.min(p.y, minY)
                maxY = Math.max(p.y, maxY)
            }

            // The area's x range is (maxX - minX) / 2 plus or minus 0.075, and its y range is
            // minY..maxY. With points spanning x 0.2..0.8 this gives x 0.225..0.375, which maps to
            // -550..-250.
            val xCenter = (maxX - minX) / 2
            val xCrop = 7.5f / 100

            focusArea = Rect(
                    toCameraCoordinate(xCenter - xCrop),
                    toCameraCoordinate(minY),
                    toCameraCoordinate(xCenter + xCrop),
                    toCameraCoordinate(maxY))
        } else {
            // With no tap and no points, the area is a 150x150 square around the sensor centre.
            focusArea = Rect(-75, -75, 75, 75)
        }

        val area = Camera.Area(focusArea, 1000)
        val list = ArrayList<Camera.Area>()
        list.add(area)
        return list
    }

    /**
     * The detector is created once per attach and kept; with pinch disabled it is dropped and
     * onTouchEvent skips pinch handling.
     */
    private fun setupScaleDetector() {
        if (!pinchEnabled.get()) {
            scaleDetector = null
            return
        }

        if (scaleDetector == null) {
            scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

                // The scale factor is read here, and the parameter work is posted to the view's
                // handler; a detached view has no handler, so the step is dropped.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val scaleFactor = detector.scaleFactor
                    val handler = getHandler()
                    handler?.post(object : Runnable {
                        override fun run() {
                            val camera = camera
                            if (camera != null) {
                                try {
                                    // Zoom ratios are in hundredths (100 = 1x) and params.zoom
                                    // indexes into them. Example: ratios 100,110,120, current
                                    // index 1 (110) and scale 1.1 give a target of 121, and the
                                    // closest ratio is 120.
                                    val params = camera.parameters
                                    val zoom = params.zoom
                                    val availableRatios = params.zoomRatios
                                    val currentRatio = availableRatios[zoom]
                                    val targetRatio = currentRatio * scaleFactor

                                    // Find the closest zoom value available for the given pinch to zoom scale.
                                    val availableRatio = availableRatios.reduce { prev, current ->
                                        if (abs(targetRatio.toInt() - prev) < abs(targetRatio.toInt() - current)) prev else current
                                    }
                                    // The range fractions become indices into the ratio list; with
                                    // maxZoom 30 and min 0.2, index 6 gives the smallest ratio
                                    // allowed.
                                    val maxZoom = params.maxZoom
                                    val minimumRatio = availableRatios[(maxZoom * zoomRange.min).toInt()]
                                    val maximumRatio = availableRatios[(maxZoom * zoomRange.max).toInt()]

                                    // Constrain the zoom value between min and max range allowed.
                                    var ratio = if (availableRatio < minimumRatio) minimumRatio else availableRatio
                                    // Ratios run from 1x upward, so this clamp keeps the result
                                    // between the two ratios looked up above.
                                    if (ratio > maximumRatio) {
                                        ratio = maximumRatio
                                    }

                                    // Set the new zoom value.
                                    if (ratio != currentRatio) {
                                        // indexOf converts the ratio back to a zoom index. When
                                        // the zoom finishes, the camera's current parameters are
                                        // written back so the view's cached parameters match the
                                        // new zoom.
                                        zoomTo(availableRatios.indexOf(ratio)).onComplete(object : Runnable {
                                            override fun run() {
                                                setCameraParametersSync(camera.parameters)
                                            }
                                        }).go()
                                    }
                                } catch (e: RuntimeException) {
                                    // A RuntimeException from reading or applying camera
                                    // parameters is logged, and that pinch step is dropped.
                                    logger.warn(CAMERA_MESSAGE_TAG, "getCameraParameters(). Could not work with camera parameters.")
                                }

                            }
                        }
                    })

                    return true
                }
            })
        }
    }

    /**
     * Example: maxZoom 30 and level 0.5 give index 15. Smooth zoom is started on the camera
     * itself; otherwise the index is written into parameters, and initPreview then applies it with
     * setCameraParametersSync.
     */
    private fun applyOpticalZoom(parameters: Camera.Parameters) {
        if (opticalZoomLevel == -1f) return

        val cam = camera ?: return
        val zoom = parameters.zoom
        val focusZoom = (parameters.maxZoom * opticalZoomLevel).toInt()
        if (focusZoom != zoom && parameters.isZoomSupported) {
            if (parameters.isSmoothZoomSupported) {
                cam.startSmoothZoom(focusZoom)
            } else {
                parameters.zoom = focusZoom
            }
        }
    }

    /**
     * Maps a 0..1 fraction to -1000..1000 and clamps it. Example: 0.25 becomes -500, and 1.2 would
     * give 1400, which is clamped to 1000.
     */
    private fun toCameraCoordinate(coordinate: Float): Int {
        val value = (coordinate * 1000 * 2 + -1000).roundToInt()
        return if (value > 1000) 1000 else if (value < -1000) -1000 else value
    }

    /**
     * Returns the finder view's inner area (padding removed) as 0..1 fractions of the displayed
     * preview. It returns null when no id is set, the view is missing or not visible, or the view
     * has no grandparent. Sizes are measured on the grandparent, and previewWidth and
     * previewHeight must already match the display orientation.
     */
    private fun computeFinderRect(previewWidth: Int, previewHeight: Int, previewMode: PreviewMode?): RectF? {
        val parent = (parent?.parent as? ViewGroup) ?: return null
        if (finderViewId == -1) return null

        val finderView = parent.findViewById<View>(finderViewId) ?: return null
        if (finderView.visibility != View.VISIBLE) return null

        val layoutWidth = parent.measuredWidth
        val layoutHeight = parent.measuredHeight

        var rect = Rect()
        finderView.getDrawingRect(rect)
        // Moves the finder's own drawing rect into the grandparent's coordinates, so it can be
        // compared with that layout's size.
        parent.offsetDescendantRectToMyCoords(finderView, rect)
        rect = Rect(rect.left + finderView.paddingLeft,
                rect.top + finderView.paddingTop,
                rect.right - finderView.paddingRight,
                rect.bottom - finderView.paddingBottom)

        val displayWidth: Int
        val displayHeight: Int

        val yScale = layoutHeight.toDouble() / previewHeight
        val xScale = layoutWidth.toDouble() / previewWidth

        var scaledHeight: Int
        var scaledWidth: Int
        // FILL_IN uses the larger scale factor (and crops), and any other mode, including null,
        // uses the smaller one (and letterboxes); in FIT_IN the deltas below are negative.
        val useYScale = if (previewMode == PreviewMode.FILL_IN) yScale > xScale else !(yScale > xScale)

        if (useYScale) {
            // image will be cropped horizontally
            scaledWidth = (previewWidth.toDouble() * yScale).toInt()
            scaledHeight = layoutHeight
        } else {
            // image will be cropped vertically
            scaledHeight = (previewHeight.toDouble() * xScale).toInt()
            scaledWidth = layoutWidth
        }
        displayWidth = scaledWidth
        displayHeight = scaledHeight

        // Half the overflow of the scaled preview beyond the layout. Adding it moves a layout
        // coordinate into scaled-preview coordinates before dividing by the scaled size.
        val deltaX = (displayWidth - layoutWidth) / 2
        val deltaY = (displayHeight - layoutHeight) / 2

        val top = ((rect.top + deltaY).toFloat() / displayHeight).coerceIn(0f, 1f)
        val left = ((rect.left + deltaX).toFloat() / displayWidth).coerceIn(0f, 1f)
        val bottom = ((rect.bottom + deltaY).toFloat() / displayHeight).coerceIn(0f, 1f)
        val right = ((rect.right + deltaX).toFloat() / displayWidth).coerceIn(0f, 1f)

        return RectF(left, top, right, bottom)
    }

    /**
     * Posted on the view's queue; when it runs, resetFocusParameters returns the camera to
     * continuous focus 1 s after preview setup.
     */
    private fun scheduleFocusReset() {
        postDelayed(resetFocusRunnable, 1000)
    }

    /**
     * The picture size comes from the camera host and may throw CameraParametersException;
     * initPreview logs it and skips the remaining parameter steps.
     */
    @Throws(CameraParametersException::class)
    private fun configurePicture(parameters: Camera.Parameters) {
        val size = cameraHost.getPictureSize(null, parameters)
        parameters.setPictureSize(size.width, size.height)
        parameters.pictureFormat = ImageFormat.JPEG
        parameters.jpegQuality = 100

        // supportedSceneModes may be null on devices without scene modes, so it is checked before
        // contains.
        val sceneModes = parameters.supportedSceneModes
        if (sceneModes != null && sceneModes.contains("text")) {
            parameters.sceneMode = "text"
        }
    }

    /**
     * Looks for the finder in the grandparent, then in the great-grandparent, and notifies it only
     * if it implements PreviewSizeListener.
     */
    private fun updateFinderPreviewSize(previewSize: Camera.Size) {
        val parent = (this.parent?.parent as? ViewGroup) ?: return
        if (finderViewId == -1) return

        var finderView: View? = parent.findViewById<View>(finderViewId)
        if (finderView == null) {
            finderView = (parent.parent as? ViewGroup)?.findViewById<View>(finderViewId)
        }
        if (finderView is PreviewSizeListener) {
            val sizeListener = finderView as PreviewSizeListener?

            val displayOrientation = displayOrientation
            var width: Int
            var height: Int
            val previewWidth = previewSize.width
            val previewHeight = previewSize.height
            // At display rotation 0 or 180 the reported width is the longer side, otherwise the
            // shorter side. Example: 1280x720 at 90 gives 720x1280.
            if (displayOrientation == 0 || displayOrientation == 180) {
                width = if (previewWidth < previewHeight) previewHeight else previewWidth
                height = if (previewWidth < previewHeight) previewWidth else previewHeight
            } else {
                width = if (previewWidth > previewHeight) previewHeight else previewWidth
                height = if (previewWidth > previewHeight) previewWidth else previewHeight
            }

            val previewMode = (cameraHost as CameraPreview).previewMode
            sizeListener!!.onPreviewSizeChanged(width, height, previewMode)
        }
    }

    /**
     * Only the first ZoomableView child of the grandparent is laid out, with this view as the
     * container.
     */
    private fun layoutFinderOverlay(previewSize: Size) {
        val parent = parent?.parent as? ViewGroup ?: return

        var finderPolygonView: View? = null
        for (childView in parent.children) {
            if (childView is ZoomableView) {
                finderPolygonView = childView
                break
            }
        }

        if (finderPolygonView != null) {
            layoutFinderView(this, finderPolygonView, previewSize)
        }

    }

    /**
     * Mirrors with scale(-1, 1), which moves content to negative x, then shifts it right by the
     * shown content width: the scaled preview width when height drives the scale, else the layout
     * width. Example: a 720x1280 preview in a 1080x1600 FILL_IN container uses widthScale 1.5, so
     * the shift is 1080.
     */
    private fun applyTextureTransform(containerView: View, textureView: TextureView) {
        val size = previewSize
        var width: Int
        var height: Int
        if (displayOrientation == 0 || displayOrientation == 180) {
            width = if (size.width < size.height) size.height else size.width
            height = if (size.width < size.height) size.width else size.height
        } else {
            width = if (size.width > size.height) size.height else size.width
            height = if (size.width > size.height) size.width else size.height
        }

        val layoutWidth = containerView.measuredWidth
        val layoutHeight = containerView.measuredHeight
        val heightScale = layoutHeight.toDouble() / height
        val widthScale = layoutWidth.toDouble() / width
        var translate = 0f
        if (isHeightScaleDominant(heightScale, widthScale)) {
            translate = (width.toDouble() * heightScale).toFloat()
        } else {
            translate = layoutWidth.toFloat()
        }
        val matrix = Matrix()
        matrix.setScale(-1f, 1f)
        matrix.postTranslate(translate, 0f)
        textureView.setTransform(matrix)
    }

    /**
     * Does nothing until the view has a display. The margins centre the finder over the part of
     * the container covered by the preview, and the finder must use FrameLayout.LayoutParams.
     */
    private fun layoutFinderView(containerView: View, finderView: View, previewSize: Size) {
        var previewSize = previewSize
        val display = display
        if (display != null) {
            val rotation = display.rotation
            // In portrait, a preview whose aspect does not match the container's is swapped to
            // width-by-height before the scales are computed.
            if (RotationUtils.isPortraitRotation(context, rotation) && !isOrientationMatching(containerView, previewSize)) {
                previewSize = Size(previewSize.height, previewSize.width)
            }

            val host = cameraHost as CameraPreview
            val size: Pair<*, *> = when (host.previewMode) {
                PreviewMode.FILL_IN -> RotationUtils.scalesForFill(containerView, previewSize)
                PreviewMode.FIT_IN -> RotationUtils.scalesForFit(containerView, previewSize)
            }

            val containerWidth = containerView.measuredWidth
            val containerHeight = containerView.measuredHeight

            // The pair holds the preview's size as fractions of the container. Example: a
            // 1080x1920 container with scales 1.0 and 0.75 gives a 1440 px high preview and top
            // and bottom margins of 240.
            val previewWidth = containerWidth * (size.first as Number).toFloat()
            val previewHeight = containerHeight * (size.second as Number).toFloat()
            val finderLayoutParams = finderView.layoutParams as FrameLayout.LayoutParams
            val horizontalMargin = ((containerWidth - previewWidth) / 2).toInt()
            finderLayoutParams.leftMargin = horizontalMargin
            finderLayoutParams.rightMargin = horizontalMargin
            val verticalMargin = ((containerHeight - previewHeight) / 2).toInt()
            finderLayoutParams.topMargin = verticalMargin
            finderLayoutParams.bottomMargin = verticalMargin
            finderView.layoutParams = finderLayoutParams
        }
    }

    /**
     * The camera is stored before the session callback runs; the callback is posted so that it
     * runs on the UI thread after this method returns.
     */
    override fun onCameraOpened(camera: Camera) {
        logger.trace()
        super.onCameraOpened(camera)
        this.camera = camera

        // notify the listeners
        post { cameraOpenCallback.close() }
    }

    override fun onPause() {
        logger.trace()

        // The reset can sit in either queue (scheduleFocusReset posts to the view, autoFocus to
        // the handler), so both are cleared before the base pause.
        removeCallbacks(resetFocusRunnable)
        handler.removeCallbacks(resetFocusRunnable)
        super.onPause()

        resumed = false
        // Detaches the preview callback so no more frames reach PreviewBuffer while paused.
        previewBuffer.stopPreview()
    }

    override fun onResume() {
        logger.trace()
        super.onResume()
        resumed = true
    }

    /**
     * Starts only after onResume and once the base view has camera parameters; otherwise the call
     * does nothing.
     */
    override fun startPreview() {
        logger.trace()
        if (resumed && cameraParameters != null) {
            super.startPreview()
        }
    }

    /**
     * Clears all focus state first, so a tap square or a pending focus from before the pause does
     * not carry over.
     */
    override fun initPreview() {
        logger.trace()
        if (resumed) {
            focusPoints = listOf()
            focusRect = null
            focusing = false

            val parameters = cameraParameters
            if (parameters != null) {
                try {
                    configurePicture(parameters)
                    applyFocusAreas(parameters)
                    applyOpticalZoom(parameters)
                    // Parameters are applied before mirroring and finder layout, which read the
                    // resulting preview size. A CameraParametersException is logged and super.initPreview()
                    // still runs.
                    setCameraParametersSync(parameters)
                    if ((cameraHost as CameraPreview).cameraFacing == CameraFacing.FRONT) {
                        setupTextureMirror()
                    }

                    val previewSize = previewSize
                    if (previewSize != null) {
                        // Re-registers the callback with buffers sized for the new preview. The
                        // finder work is posted because it reads the measured sizes of the
                        // surrounding layout.
                        previewBuffer.setPreviewSize(previewSize.width, previewSize.height)


                        post(object : Runnable {
                            override fun run() {
                                updateFinderPreviewSize(previewSize)
                                layoutFinderOverlay(Size(previewSize.width, previewSize.height))
                            }
                        })
                    }

                } catch (e: CameraParametersException) {
                    logger.logException(e)
                }

                super.initPreview()
            }
            // Runs whenever the view is resumed, even when no parameters exist yet.
            scheduleFocusReset()
        }
    }

    override fun stopPreview() {
        logger.trace()
        if (resumed) {
            super.stopPreview()
        }
    }

    override fun autoFocus() {
        logger.trace()

        post(object : Runnable {
            override fun run() {
                // A new autofocus starts only if 3 s have passed since the last successful one and
                // isAutoFocusAvailable() allows it. Otherwise the callback fires at once so listeners are not left
                // waiting.
                if (System.currentTimeMillis() - lastAutofocusTime >= 3000 && isAutoFocusAvailable()) {
                    // The 5 s timeout resets focus if the camera never reports a result;
                    // onAutoFocus removes it once a result arrives.
                    handler.removeCallbacks(resetFocusRunnable)
                    handler.postDelayed(resetFocusRunnable, 5000)
                    focusing = true
                    try {
                        val parameters = cameraParameters
                        parameters.enableAutoFocus()
                        applyFocusAreas(parameters)
                        cameraParameters = parameters
                        super@CameraView.autoFocus()
                    } catch (e: RuntimeException) {
                        logger.logException(e)
                    }

                } else {
                    autofocusCallback.onAutofocus()
                }
            }
        })
    }

    /**
     * Clears focusing and the pending timeout, then shows the failure colour (or hides a result
     * that is already showing).
     */
    override fun cancelAutoFocus() {
        logger.trace()
        super.cancelAutoFocus()

        focusing = false
        handler.removeCallbacks(resetFocusRunnable)
        post(object : Runnable {
            override fun run() {
                showFocusResult(false)
            }
        })
    }

    override fun onAutoFocus(success: Boolean, camera: Camera) {
        logger.trace()
        post(object : Runnable {
            override fun run() {
                // Only an autofocus started through autoFocus() sets focusing. The result is shown only
                // for that case, and the callback is notified either way.
                if (focusing) {
                    showFocusResult(success)
                    this@CameraView.handler.removeCallbacks(resetFocusRunnable)
                    focusing = false
                    super@CameraView.onAutoFocus(success, camera)
                }
                // A failed or cancelled focus stores 0, so the throttle in autoFocus does not
                // delay the next attempt; only a success starts the 3 s wait.
                lastAutofocusTime = if (success) System.currentTimeMillis() else 0
                autofocusCallback.onAutofocus()
            }
        })
    }

    /**
     * Overlapping requests are refused while an autofocus from autoFocus is running, so taps
     * during that time fall through to the base handler.
     */
    override fun isAutoFocusAvailable(): Boolean {
        logger.trace()
        return super.isAutoFocusAvailable() && !focusing
    }

    /**
     * Cancels autofocus and switches back to continuous focus.
     */
    fun resetFocusParameters() {
        logger.trace()
        cancelAutoFocus()
        // Reading or writing the parameters can throw a RuntimeException, for example when no
        // camera is open; it is logged and the focus mode stays unchanged.
        try {
            val params = cameraParameters
            params.enableContinuousFocus()
            cameraParameters = params
        } catch (e: RuntimeException) {
            logger.logException(e)
        }

    }

    override fun takePicture(xact: com.commonsware.cwac.camera.PictureTransaction) {
        logger.trace()
        super.takePicture(xact)
    }

    /**
     * The detector is set up on attach, because that is where pinchEnabled is checked.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupScaleDetector()
    }

    override fun onDetachedFromWindow() {
        logger.trace()
        // The executor is created once for the view and never restarted, so after this the
        // dispatch, submit and finish paths return at their isShutdown checks.
        super.onDetachedFromWindow()
        previewBuffer.shutdown()
    }

    /**
     * The square is drawn after the children, so it appears over the preview; a paint alpha of 0
     * makes it invisible.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val rect = focusRect
        if (rect != null) {
            canvas.drawRect(rect, focusPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any multi-touch event stops a running autofocus and goes only to the scale detector.
        if (pinchEnabled.get() && event.pointerCount > 1) {
            cancelAutoFocus()

            val scaleDetector = scaleDetector
            scaleDetector?.onTouchEvent(event)
            return true
        }

        // Only the first finger down starts a focus, and only when no autofocus is in progress.
        if (event.action == MotionEvent.ACTION_DOWN && isAutoFocusAvailable() &&
                autoFocusOnTouch && event.pointerCount == 1) {
            startTouchFocus(event)
            return true
        }

        return super.onTouchEvent(event)
    }

    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        this.autoFocusOnTouch = autoFocusOnTouch
    }

    /**
     * A 150x150 px square centred on the touch. Setting the colour also restores full alpha, so a
     * square hidden by showFocusResult reappears.
     */
    private fun startTouchFocus(event: MotionEvent) {
        focusPaint.color = resources.getColor(android.R.color.white)
        focusRect = Rect((event.x - 75).toInt(), (event.y - 75).toInt(), (event.x + 75).toInt(), (event.y + 75).toInt())
        invalidate()
        autoFocus()
    }

    /**
     * A null callback is replaced by the no-op DEFAULT, so onAutofocus can always be called
     * without a null check.
     */
    fun setAutofocusCallback(autofocusCallback: AutofocusCallback?) {
        logger.trace()
        this.autofocusCallback = autofocusCallback ?: AutofocusCallback.DEFAULT
    }

    fun setCameraModule(cameraModule: CameraFacing) {
        (cameraHost as CameraPreview).cameraFacing = cameraModule
    }

    fun setCameraOpenCallback(cameraOpenCallback: CameraSession?) {
        logger.trace()
        this.cameraOpenCallback = cameraOpenCallback ?: CameraSession.noOp
    }

    /**
     * @param callback picture callback containing data
     */
    fun setPictureCallback(callback: PictureCallback) {
        logger.trace()
        (cameraHost as CameraPreview).addPictureCallback(callback)
    }

    /**
     * -1 (the default) turns off finder lookup in computeFinderRect and updateFinderPreviewSize.
     */
    fun setFinderViewId(finderViewId: Int) {
        this.finderViewId = finderViewId
    }


    fun getPreviewBuffer(): FrameHandlerRegistry {
        return previewBuffer
    }

    /**
     * The level is stored at once. If the view has no handler yet, only that stored value is used
     * later by applyOpticalZoom in initPreview. Otherwise the index is computed on the handler
     * thread, for example maxZoom 40 and level 0.25 give index 10.
     */
    fun setOpticalZoomLevel(zoomLevel: Float) {
        this.opticalZoomLevel = zoomLevel
        val handler = getHandler()
        handler?.post(object : Runnable {

            override fun run() {
                val camera = camera
                if (camera != null) {
                    try {
                        val p = camera.parameters
                        val currentZoom = p.zoom
                        val focusZoom = (p.maxZoom * opticalZoomLevel).toInt()
                        if (focusZoom != currentZoom) {
                            zoomTo(focusZoom).onComplete(object : Runnable {
                                override fun run() {
                                    setCameraParametersSync(camera.parameters)
                                }
                            }).go()
                        }
                    } catch (e: RuntimeException) {
                        logger.warn(CAMERA_MESSAGE_TAG, "getCameraParameters(). Could not work with camera parameters.")
                    }

                }
            }
        })
    }

    /**
     * Clamps the current level into the new range. The -1 "unset" level is below any non-negative
     * min, so it is replaced by the min, which then applies a zoom.
     */
    fun setOpticalZoomRange(zoomRange: ZoomRange) {
        this.zoomRange = zoomRange
        if (opticalZoomLevel < zoomRange.min) {
            setOpticalZoomLevel(zoomRange.min)
        }
        if (opticalZoomLevel > zoomRange.max) {
            setOpticalZoomLevel(zoomRange.max)
        }
    }

    /**
     * Runs on the handler thread and changes the sound only when the camera info reports it can be
     * disabled; a RuntimeException from the camera is ignored.
     */
    fun setShutterSound(enabled: Boolean) {
        logger.trace()
        val handler = getHandler()
        handler?.post(object : Runnable {

            override fun run() {
                val cameraInfo = Camera.CameraInfo()
                Camera.getCameraInfo(cameraHost.cameraId, cameraInfo)

                val camera = camera

                if (camera != null) {
                    if (cameraInfo.canDisableShutterSound) {
                        try {
                            camera.enableShutterSound(enabled)
                        } catch (e: RuntimeException) {
                            // shutter sound setting is not supported, ignore
                        }

                    }
                }
            }
        })
    }

    /**
     * Called after each autofocus result and also when a request is refused, so listeners always
     * get an answer.
     */
    interface AutofocusCallback {
        fun onAutofocus()

        companion object {
            val DEFAULT: AutofocusCallback = object : AutofocusCallback {
                override fun onAutofocus() { }
            }
        }
    }

    /**
     * Receives preview frames into reused NV21 buffers and runs every registered FrameHandler on
     * one worker thread. Each frame's finish task is queued after its handler tasks, so a buffer
     * goes back to the camera only after all handlers have run.
     */
    inner class PreviewBuffer : FrameHandlerRegistry, Camera.PreviewCallback {

        private var width: Int = 0
        private var height: Int = 0

        private val framesInProcessing = AtomicInteger(0)

        private val frameHandlers = LinkedHashSet<FrameHandler>()

        /**
         * A single thread runs the tasks in submission order, with no queue limit; DiscardPolicy
         * drops tasks rejected after shutdown without throwing.
         */
        private val executor = ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(), FrameThreadFactory,
                ThreadPoolExecutor.DiscardPolicy())

        /**
         * Matches the exact runtime class, so a subclass instance is not returned when its
         * superclass is asked for; the first match in insertion order wins.
         */
        override fun <T : FrameHandler> getFrameHandler(clazz: Class<T>): T? {
            logger.trace()
            for (handler in frameHandlers) {
                if (handler.javaClass == clazz) {
                    return handler as T
                }
            }
            return null
        }

        /**
         * LinkedHashSet ignores duplicates and keeps insertion order, which is the order handlers
         * run in; the set lock is the one held while dispatching.
         */
        override fun addFrameHandler(frameHandler: FrameHandler) {
            logger.trace()
            synchronized(frameHandlers) {
                frameHandlers.add(frameHandler)
            }
        }

        override fun removeFrameHandler(frameHandler: FrameHandler) {
            logger.trace()
            synchronized(frameHandlers) {
                frameHandlers.remove(frameHandler)
            }
        }

        /**
         * Frames arrive while earlier ones are still queued, so a frame that comes in while the
         * counter is at one or more is handed straight back through addPreviewCallbackBuffer(data) and not dispatched.
         * The increment runs as the first task on the frame thread, so the count rises only when
         * that task runs, not at enqueue time.
         */
        @Synchronized
        override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
            // A null frame has no buffer to return, so it is simply ignored.
            if (data == null) {
                return
            }

            if (isBusy) {
                addPreviewCallbackBuffer(data)
                logger.warn(CAMERA_MESSAGE_TAG, "Frame rejected - too many frames in processing")
                return
            }

            synchronized(frameHandlers) {
                dispatchPreviewFrame(data)
            }
        }

        @Synchronized
        fun stopPreview() {
            // Detaches this buffer from the camera's preview callback.
            setPreviewCallbackSync(null)
        }

        @Synchronized
        fun setPreviewSize(width: Int, height: Int) {
            // Detaching first means no frame is delivered while width and height are being
            // changed.
            this@CameraView.setPreviewCallbackSync(null)
            this.width = width
            this.height = height
            this@CameraView.setPreviewCallbackSync(this)
            // An NV21 buffer of width*height*12/8 bytes; 1280x720 needs 1,382,400 bytes. Two are
            // queued for the camera to fill.
            addPreviewCallbackBuffer(allocateBuffer(width, height))
            addPreviewCallbackBuffer(allocateBuffer(width, height))
        }

        fun shutdown() {
            executor.shutdown()
        }

        private fun dispatchPreviewFrame(data: ByteArray) {

            if (executor.isShutdown) return

            try {
                // The increment is queued ahead of the work task, so the frame counts as in
                // progress once that work is reached.
                executor.execute { logger.trace(); framesInProcessing.incrementAndGet() }

                executor.execute {
                    val cancelled = AtomicBoolean(false)
                    val previewWidth: Int
                    val previewHeight: Int
                    val orientation: Int
                    var finderRectRelative: RectF?
                    var fullPreviewRectRelative: RectF? = RectF(0f, 0f, 1f, 1f)

                    // The buffer size from setPreviewSize, passed to handlers unchanged; the
                    // finder maths below uses the parameter preview size turned to the display
                    // orientation.
                    previewWidth = width
                    previewHeight = height
                    // A mirrored front camera adds 180 degrees: 90 becomes 270 and 270 becomes 90.
                    orientation = if (isMirrored()) (displayOrientation + 180) % 360 else displayOrientation

                    var finderRect: Rect? = null
                    val cameraParameters = cameraParameters

                    if (cameraParameters != null) {
                        val previewSize = cameraParameters.previewSize
                        val width: Int
                        val height: Int
                        val pw = previewSize.width
                        val ph = previewSize.height

                        // Width and height are swapped to match the orientation: 1280x720 at 90
                        // gives 720x1280, the layout that computeFinderRect and
                        // computeFullPreviewRect expect.
                        if (orientation == 0 || orientation == 180) {
                            width = if (pw < ph) ph else pw
                            height = if (pw < ph) pw else ph
                        } else {
                            width = if (pw > ph) ph else pw
                            height = if (pw > ph) pw else ph
                        }

                        val cameraHost = cameraHost as CameraPreview
                        val previewMode = cameraHost.previewMode

                        finderRectRelative = computeFinderRect(width, height, previewMode)
                        fullPreviewRectRelative = computeFullPreviewRect(width, height, previewMode)

                        if (finderRectRelative != null) {
                            // Fractions become pixels of the turned frame. Example: 0.1, 0.25,
                            // 0.9, 0.75 on 720x1280 gives left 72, top 320, right 648 and bottom
                            // 960.
                            val top = (finderRectRelative.top * height).toInt()
                            val left = (finderRectRelative.left * width).toInt()
                            val bottom = (finderRectRelative.bottom * height).toInt()
                            val right = (finderRectRelative.right * width).toInt()
                            finderRect = Rect(left, top, right, bottom)

                            // The fractions are already clamped to 0..1, so in practice this
                            // catches a zero-size rect, such as a finder lying wholly outside the
                            // shown preview. Such a frame skips all handlers but is still
                            // finished.
                            if (finderRect.left < 0 || finderRect.left > width ||
                                    finderRect.top < 0 || finderRect.top > height ||
                                    finderRect.right < 0 || finderRect.right > width ||
                                    finderRect.bottom < 0 || finderRect.bottom > height ||
                                    finderRect.width() <= 0 || finderRect.height() <= 0) {
                                logger.warn(CAMERA_MESSAGE_TAG, "Finder overlay layout does not fit to the Camera preview frame.")

                                finishFrame(data, cancelled)
                                return@execute
                            }

                            // The host gets the corners in 0..1 fractions, clockwise from
                            // top-left; an empty list means there is no finder.
                            cameraHost.finderRect = (listOf<PointF>(
                                    PointF(finderRectRelative.left, finderRectRelative.top),
                                    PointF(finderRectRelative.right, finderRectRelative.top),
                                    PointF(finderRectRelative.right, finderRectRelative.bottom),
                                    PointF(finderRectRelative.left, finderRectRelative.bottom)))
                        } else {
                            cameraHost.finderRect = listOf()
                        }
                    }

                    val cameraHost = cameraHost as CameraPreview
                    // For FRONT_MIRRORED, handlers get a flipped copy, while the original buffer
                    // is the one returned to the camera in finishFrame.
                    val frame = if (cameraHost.cameraFacing === CameraFacing.FRONT_MIRRORED) rotateFrame(data) else data

                    synchronized(frameHandlers) {
                        for (handler in frameHandlers) {
                            submitToHandler(cancelled, handler, frame, previewWidth, previewHeight, orientation, finderRect, fullPreviewRectRelative)
                        }
                    }

                    finishFrame(data, cancelled)
                }
            } catch (e: Exception) {
                logger.logException(e)
            }

        }

        /**
         * Queues one handler's task for this frame. Once any handler returns true, the later
         * handlers for the same frame are skipped.
         */
        private fun submitToHandler(cancelled: AtomicBoolean, handler: FrameHandler, frame: ByteArray, previewWidth: Int, previewHeight: Int, orientation: Int,
                                    finderRect: Rect?, fullPreviewRectRelative: RectF?) {
            if (executor.isShutdown) return
            try {
                executor.execute {
                    if (cancelled.get()) return@execute

                    val cancelledByHandler = handler.handleFrame(FrameHandler.Frame(frame, previewWidth, previewHeight, orientation, finderRect, fullPreviewRectRelative, focusSizeMin, focusSizeMax))
                    cancelled.set(cancelledByHandler)

                }
            } catch (e: Exception) {
                logger.logException(e)
            }

        }

        /**
         * The decrement and addPreviewCallbackBuffer(data) run for every frame, whether or not a
         * handler cancelled it, so framesInProcessing drops back and later frames are accepted
         * again in onPreviewFrame.
         */
        private fun finishFrame(data: ByteArray?, cancelled: AtomicBoolean) {
            // After shutdown nothing is queued, so the counter and buffer stay where they are.
            if (executor.isShutdown) return
            try {
                executor.execute {
                    logger.trace()
                    framesInProcessing.decrementAndGet()
                    addPreviewCallbackBuffer(data)
                }
            } catch (e: Exception) {
                logger.logException(e)
            }

        }

        /**
         * True from the first task of a frame until its finish task; onPreviewFrame uses it to
         * turn away a new frame while one is in progress.
         */
        private val isBusy: Boolean
            get() = framesInProcessing.get() >= 1

        private fun allocateBuffer(width: Int, height: Int): ByteArray {
            val size = width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8
            return ByteArray(size)
        }

        /**
         * Decodes the NV21 frame to a bitmap, flips it top to bottom with scale(1, -1), and
         * encodes it back into bytes of the same width and height. Both bitmaps are recycled.
         */
        private fun rotateFrame(data: ByteArray): ByteArray {

            val bitmap = YuvBitmapConverter.nv21ToBitmap(data, width, height, 0)
            val matrix = Matrix()
            matrix.preScale(1f, -1f)
            val finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            val result = ImageEncoder.toBytes(finalBitmap, width, height)

            bitmap.recycle()
            finalBitmap.recycle()
            return result
        }

        /**
         * True only for a front camera that is either set to FRONT_MIRRORED or shown at 90 or 270
         * degrees.
         */
        private fun isMirrored(): Boolean {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(cameraHost.cameraId, cameraInfo)

            return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT &&
                    ((cameraHost as CameraPreview).cameraFacing === CameraFacing.FRONT_MIRRORED || displayOrientation % 180 != 0)
        }
    }

    companion object {

        private const val CAMERA_MESSAGE_TAG = "Camera"

        /**
         * Gives the single frame thread a fixed name, so it can be found in thread dumps and logs.
         */
        private object FrameThreadFactory : ThreadFactory {
            override fun newThread(r: Runnable): Thread {
                val thread = Thread(r)
                thread.name = "FRAME_DISPATCHER"
                return thread
            }
        }
    }

}
