/*
 * Builds a StepProcessor for each workflow step, picking a built-in scanner by the step's type or
 * building a registered custom one by reflection. All built-in processors share one set of lazily
 * created engines taken from a single GalleroSdkComponents, so the PelleVio instance, the barcode
 * detector and the recognizers keep their settings between calls and between steps. When a step
 * wants a captured page, preview frames take a common page-detection path: required aspect ratios
 * and the visible rect are turned to the frame orientation and pushed into PelleVio before detect,
 * and the outcome is then refined against the finder rectangle. Otherwise frames and captured
 * images go to the step's recognizer and come back wrapped in a step-specific result.
 */
package io.gallero.sdk.ui.entity.workflow

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import barcode.FrameDetector
import camera.FrameHandler
import scanner.certificate.CertificateRecognizer
import document.ImageFilterProcessor
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.core.pellevio.PageAspectRatio
import io.gallero.sdk.exceptions.rtuui.workflow.WorkflowsConfigurationException
import io.gallero.sdk.process.CropOperation
import fentenor.MrzRecognizer
import app.payform.PayformRecognizer as PayFormRecognizer
import geometry.PolygonMapper

class WorkflowScannerFactory(
    private val context: Context,
    private val acceptedAngleScore: Double?,
    private val acceptedSizeScore: Double?,
) {

    /**
     * The components object is only built on first access through the sdk getter, so building the
     * factory alone does not create any engine.
     */
    private var sdkLazy: Lazy<GalleroSdkComponents> = lazy { GalleroSdkComponents(context) }

    /**
     * Each engine lazy reads its component from the shared sdk once, and every processor made by
     * this factory then uses that same instance.
     */
    private val barcodeDetectorLazy = lazy {
        sdk.engine
    }

    /**
     * The accepted scores are applied only once, when PelleVio is first reached; a null score
     * leaves its setter uncalled.
     */
    private val pelleVioLazy = lazy {
        sdk.pelleVio.apply {
            this@WorkflowScannerFactory.acceptedSizeScore?.let { setAcceptedSizeScore(it) }
            this@WorkflowScannerFactory.acceptedAngleScore?.let { setAcceptedAngleScore(it) }
        }
    }

    private val mrzRecognizerLazy = lazy {
        sdk.ocrEngine
    }

    private val disabilityRecognizerLazy = lazy {
        sdk.documentScanner
    }

    private val bitmapProcessorLazy = lazy {
        sdk.processingMode
    }

    private val payFormRecognizerLazy = lazy {
        sdk.mrzScanner
    }

    /**
     * Keyed by the exact runtime class of a step; createScanner looks up step.javaClass, so a
     * subclass of a registered step class does not match its parent's entry.
     */
    private val customScanners = hashMapOf<Class<out WorkflowStep>, Class<out StepProcessor>>()

    /**
     * These getters trigger the lazies on first read, and the lazies may refer to sdk even though
     * it is declared below, because their bodies only run at access time.
     */
    private val barcodeDetector: FrameDetector get() = barcodeDetectorLazy.value
    private val pelleVio: PelleVio get() = pelleVioLazy.value
    private val disabilityRecognizer: CertificateRecognizer get() = disabilityRecognizerLazy.value
    private val bitmapProcessor: ImageFilterProcessor get() = bitmapProcessorLazy.value
    private val mrzRecognizer: MrzRecognizer get() = mrzRecognizerLazy.value
    private val payFormRecognizer: PayFormRecognizer get() = payFormRecognizerLazy.value
    private val sdk: GalleroSdkComponents get() = sdkLazy.value

    /**
     * The when tests run in order with is-checks, so a step that is a subtype of a built-in step
     * type always gets the built-in scanner and never a custom one.
     */
    fun createScanner(step: WorkflowStep): StepProcessor {
        return when (step) {
            is ScanDocumentPageWorkflowStep -> {
                createFrameScanner(step)
            }
            is ScanMachineReadableZoneWorkflowStep -> {
                createMrzScanner(step)
            }
            is ScanBarCodeWorkflowStep -> {
                createBarCodeScanner(step)
            }
            is ScanDisabilityCertificateWorkflowStep -> {
                createDisabilityCertificateScanner(step)
            }
            is ScanPayFormWorkflowStep -> {
                createPayFormScanner(step)
            }
            else -> {
                // A custom scanner class needs a public constructor taking exactly (Context,
                // WorkflowStep); getConstructor throws NoSuchMethodException when there is none. A
                // step with no registered class ends in WorkflowsConfigurationException.
                val scannerClass = customScanners[step.javaClass]
                val constructor = scannerClass?.getConstructor(Context::class.java, WorkflowStep::class.java)
                constructor?.newInstance(context, step) ?: throw WorkflowsConfigurationException("WorkflowScanner is not specified for WorkflowStep.")
            }
        }
    }

    /**
     * Entries are merged into the existing map, so registering the same step class again replaces
     * its earlier scanner class.
     */
    fun registerCustomScanners(customScanners: HashMap<Class<out WorkflowStep>, Class<out StepProcessor>>) {
        this.customScanners.putAll(customScanners)
    }

    private fun createBarCodeScanner(step: ScanBarCodeWorkflowStep): StepProcessor {
        return BarCodeScanner(step)
    }

    /**
     * With wantsCapturedPage the preview path only locates the page with PelleVio; otherwise it
     * reads the certificate straight from the NV21 frame.
     */
    private fun createDisabilityCertificateScanner(step: WorkflowStep): StepProcessor {
        return object : StepProcessor(context, step) {

            override fun processPreviewFrame(previewFrame: FrameHandler.Frame): StepResult? {
                return if (step.wantsCapturedPage) {
                    // PelleVio is shared, so ratios and rect of interest must be set before detect
                    // on each frame; when a helper returns null its setter is skipped and the
                    // value left by an earlier call stays in effect.
                    val rotatedAspectRatios = rotateRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                    rotatedAspectRatios?.also {
                        pelleVio.setRequiredAspectRatios(it)
                    }

                    val rotatedFinderRect = rotateVisibleRect(previewFrame.frameOrientation, previewFrame.visibleRect)
                    rotatedFinderRect?.also {
                        pelleVio.setRectOfInterest(it)
                    }

                    // A null detect outcome is treated as nothing detected, so
                    // adjustDetectionResult always gets a value.
                    val detectionResult = pelleVio.detect(previewFrame.frame, previewFrame.width, previewFrame.height)
                        ?: DetectionResult.ERROR_NOTHING_DETECTED

                    val finalDetectionResult = adjustDetectionResult(step.requiredAspectRatios, previewFrame, detectionResult)
                    PelleVioWorkflowStepResult(step = step, polygon = pelleVio.polygon, detectionResult = finalDetectionResult, detectionScore = pelleVio.detectionScore)

                } else {
                    val statusData = disabilityRecognizer.recognizeNv21(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
                    // Preview frames that fail recognition return null instead of an empty result,
                    // so only a successful reading leaves this processor.
                    if (statusData != null && statusData.recognitionSuccessful) {
                        DisabilityCertificateWorkflowStepResult(step, disabilityCertificateResult = statusData)
                    } else {
                        null
                    }
                }
            }

            override fun processImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): StepResult? {
                // With a finder, its rect is turned by the image orientation about its own centre,
                // and the bounding box corners become the crop polygon, clockwise from top-left;
                // without one, PelleVio's page polygon is used, or an empty list when it found
                // none.
                val detectedPolygon = if (finderRectF != null) {
                    val visibleRect = RectF(finderRectF)
                    val matrix = Matrix().apply { setRotate(imageOrientation.toFloat(), visibleRect.centerX(), visibleRect.centerY()) }
                    matrix.mapRect(visibleRect)

                    val polygon = arrayListOf<PointF>()
                    polygon.add(PointF(visibleRect.left, visibleRect.top))
                    polygon.add(PointF(visibleRect.right, visibleRect.top))
                    polygon.add(PointF(visibleRect.right, visibleRect.bottom))
                    polygon.add(PointF(visibleRect.left, visibleRect.bottom))
                    polygon

                } else {
                    val rotatedAspectRatios = rotateRequiredAspectRatios(imageOrientation, step.requiredAspectRatios)
                    rotatedAspectRatios?.also {
                        pelleVio.setRequiredAspectRatios(it)
                    }
                    pelleVio.detectImage(image)
                    pelleVio.polygon ?: emptyList()
                }

                // The full image is decoded, cropped to the polygon by the bitmap processor, and
                // only the cropped bitmap is recycled after recognition.
                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
                val processedBitmap = bitmapProcessor.process(bitmap, listOf(CropOperation(detectedPolygon)), false)

                val status = processedBitmap?.let { disabilityRecognizer.recognize(it, imageOrientation) }
                processedBitmap?.recycle()

                // Unlike the preview path, a result is returned even when processing or
                // recognition gave null, with a null certificate result.
                return DisabilityCertificateWorkflowStepResult(step, disabilityCertificateResult = status)
            }
        }
    }

    private fun createFrameScanner(step: ScanDocumentPageWorkflowStep): StepProcessor {

        return object : StepProcessor(context, step) {

            /**
             * Document page steps always take the page-detection path; there is no recognizer
             * branch.
             */
            override fun processPreviewFrame(previewFrame: FrameHandler.Frame): StepResult? {
                val rotatedAspectRatios = rotateRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                rotatedAspectRatios?.also {
                    pelleVio.setRequiredAspectRatios(it)
                }

                val rotatedFinderRect = rotateVisibleRect(previewFrame.frameOrientation, previewFrame.visibleRect)
                rotatedFinderRect?.also {
                    pelleVio.setRectOfInterest(it)
                }

                val detectionResult = pelleVio.detect(previewFrame.frame, previewFrame.width, previewFrame.height)
                    ?: DetectionResult.ERROR_NOTHING_DETECTED

                val finalDetectionResult = adjustDetectionResult(step.requiredAspectRatios, previewFrame, detectionResult)
                return PelleVioWorkflowStepResult(step = step, polygon = pelleVio.polygon, detectionResult = finalDetectionResult, detectionScore = pelleVio.detectionScore)
            }

            override fun processImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): StepResult? {
                // Captured images are not analysed here; the result carries only the step.
                return PelleVioWorkflowStepResult(step = step)
            }

        }
    }

    private fun createMrzScanner(step: ScanMachineReadableZoneWorkflowStep): StepProcessor {

        return object : StepProcessor(context, step) {

            override fun processPreviewFrame(previewFrame: FrameHandler.Frame): StepResult? {
                return if (step.wantsCapturedPage) {
                    val rotatedAspectRatios = rotateRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                    rotatedAspectRatios?.also {
                        pelleVio.setRequiredAspectRatios(it)
                    }

                    val rotatedFinderRect = rotateVisibleRect(previewFrame.frameOrientation, previewFrame.visibleRect)
                    rotatedFinderRect?.also {
                        pelleVio.setRectOfInterest(it)
                    }

                    val detectionResult = pelleVio.detect(previewFrame.frame, previewFrame.width, previewFrame.height)
                        ?: DetectionResult.ERROR_NOTHING_DETECTED

                    val finalDetectionResult = adjustDetectionResult(step.requiredAspectRatios, previewFrame, detectionResult)
                    PelleVioWorkflowStepResult(step = step, polygon = pelleVio.polygon, detectionResult = finalDetectionResult, detectionScore = pelleVio.detectionScore)
                } else {
                    // The finder-limited read is tried first, and a full-frame read runs only when
                    // there is no finder rect or it gave null.
                    var result: MRZRecognitionResult? = null

                    val finderRect = previewFrame.finderRect
                    if (finderRect != null) {
                        result = mrzRecognizer.recognizeNv21InRect(
                            previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation,
                            finderRect, true
                        )
                    }
                    if (result == null) {
                        result = mrzRecognizer.recognizeNv21(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
                    }

                    // An MRZ that was read but not marked successful is dropped, so the preview
                    // keeps scanning.
                    if (result != null && result.recognitionSuccessful) {
                        MachineReadableZoneWorkflowStepResult(step = step, mrzResult = result)
                    } else {
                        null
                    }
                }
            }

            override fun processImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): StepResult? {
                var result: MRZRecognitionResult? = null

                // inJustDecodeBounds reads only the header, giving outWidth and outHeight without
                // decoding the pixels; the recognizer still gets the encoded bytes.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeByteArray(image, 0, image.size, options)

                if (finderRectF == null) {
                    result = mrzRecognizer.recognize(image, options.outWidth, options.outHeight, imageOrientation)
                } else {
                    // The finder rect is scaled to pixels of the turned image, then the recognizer
                    // reads only that area.
                    val rect = finderRectF.toRect(imageOrientation, options)
                    result = mrzRecognizer.recognizeInRect(image, options.outWidth, options.outHeight, imageOrientation, rect, true)
                }

                // A result is returned even when recognition failed, with a null mrzResult.
                return MachineReadableZoneWorkflowStepResult(step = step, mrzResult = result)
            }
        }
    }

    private fun createPayFormScanner(step: WorkflowStep): StepProcessor {

        return object : StepProcessor(context, step) {

            override fun processPreviewFrame(previewFrame: FrameHandler.Frame): StepResult? {
                return if (step.wantsCapturedPage) {
                    val rotatedAspectRatios = rotateRequiredAspectRatios(previewFrame.frameOrientation, step.requiredAspectRatios)
                    rotatedAspectRatios?.also {
                        pelleVio.setRequiredAspectRatios(it)
                    }

                    val rotatedFinderRect = rotateVisibleRect(previewFrame.frameOrientation, previewFrame.visibleRect)
                    rotatedFinderRect?.also {
                        pelleVio.setRectOfInterest(it)
                    }

                    val detectionResult = pelleVio.detect(previewFrame.frame, previewFrame.width, previewFrame.height)
                        ?: DetectionResult.ERROR_NOTHING_DETECTED

                    val finalDetectionResult = adjustDetectionResult(step.requiredAspectRatios, previewFrame, detectionResult)
                    PelleVioWorkflowStepResult(
                        step = step,
                        polygon = pelleVio.polygon,
                        detectionResult = finalDetectionResult,
                        detectionScore = pelleVio.detectionScore
                    )
                } else {
                    // Fields are read only when the detected form is valid; an invalid or missing
                    // form still passes on its polygon, if any.
                    val document = payFormRecognizer.detectForm(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)

                    val result =
                        if (document?.form?.isValid == true) payFormRecognizer.recognizeFrame(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation) else null
                    val polygon = document?.form?.polygon
                    val fields = result?.payformFields
                    // A frame is dropped only when it has no fields and no polygon; a result with
                    // a polygon but no fields still lets the form outline be shown.
                    if ((fields.isNullOrEmpty()) && polygon.isNullOrEmpty()) {
                        null
                    } else {
                        PayFormWorkflowStepResult(step = step, payformResult = result, polygon = polygon)
                    }
                }
            }

            override fun processImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): StepResult? {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeByteArray(image, 0, image.size, options)

                // The finder rect is not used here; the whole image is recognized with its header
                // dimensions.
                val result = payFormRecognizer.recognizeImage(image, options.outWidth, options.outHeight, imageOrientation)

                return PayFormWorkflowStepResult(step = step, payformResult = result)
            }
        }
    }

    /**
     * Scales a rect given as fractions of the image to pixels, swapping width and height for 90
     * and 270 degrees. Example: a 4000x3000 image at 90 gives width 3000 and height 4000, so
     * RectF(0.1, 0.2, 0.9, 0.8) becomes Rect(300, 800, 2700, 3200).
     */
    private fun RectF.toRect(imageOrientation: Int, options: BitmapFactory.Options): Rect {
        val width = if (imageOrientation % 180 == 0) options.outWidth else options.outHeight
        val height = if (imageOrientation % 180 == 0) options.outHeight else options.outWidth

        return Rect((left * width).toInt(), (top * height).toInt(), (right * width).toInt(), (bottom * height).toInt())
    }

    /**
     * Refines a detect outcome against the finder: it only acts when the frame has a non-empty
     * finder rect and the outcome is one of the four OK variants; any other outcome is returned
     * unchanged.
     */
    private fun WorkflowScannerFactory.adjustDetectionResult(
        requiredAspectRatios: List<PageAspectRatio>?, previewFrame: FrameHandler.Frame,
        detectionResult: DetectionResult
    ): DetectionResult {
        var adjustedDetectionResult = detectionResult
        val polygon = pelleVio.polygon ?: emptyList()

        if (previewFrame.finderRect != null && !previewFrame.finderRect!!.isEmpty) {
            if (detectionResult == DetectionResult.OK || detectionResult == DetectionResult.OK_BUT_BAD_ASPECT_RATIO
                || detectionResult == DetectionResult.OK_BUT_TOO_SMALL || detectionResult == DetectionResult.OK_BUT_BAD_ANGLES
            ) {

                // The polygon is turned to the frame orientation and its points are scaled as
                // fractions of the turned frame. Example: a 1920x1080 frame at 90 degrees uses
                // width 1080 and height 1920, so point (0.1, 0.2) becomes (108, 384).
                val rotatedPolygon = PolygonMapper.rotatePolygon(polygon, previewFrame.frameOrientation)
                val rotatedImageWidth = if (previewFrame.frameOrientation % 180 == 0) previewFrame.width else previewFrame.height
                val rotatedImageHeight = if (previewFrame.frameOrientation % 180 == 0) previewFrame.height else previewFrame.width

                // Points 0 and 2 are used as the top-left and bottom-right corners of the page
                // box.
                val polygonRect = Rect(
                    (rotatedPolygon[0].x * rotatedImageWidth).toInt(), (rotatedPolygon[0].y * rotatedImageHeight).toInt(),
                    (rotatedPolygon[2].x * rotatedImageWidth).toInt(), (rotatedPolygon[2].y * rotatedImageHeight).toInt()
                )

                // Off-centre wins over every other outcome; too-small is checked only when aspect
                // ratios are required, and it can replace any OK variant, including bad angles.
                if (isPolygonOffCenter(previewFrame, polygonRect)) {
                    adjustedDetectionResult = DetectionResult.OK_OFF_CENTER
                } else {
                    if (requiredAspectRatios != null && !requiredAspectRatios.isEmpty()) {
                        if (isPolygonTooSmall(previewFrame, polygonRect)) {
                            adjustedDetectionResult = DetectionResult.OK_BUT_TOO_SMALL
                        }
                    }
                }
            }
        }

        return adjustedDetectionResult
    }

    // True when the polygon reaches outside the finder by more than the outer threshold.
    private fun isPolygonOffCenter(previewFrame: FrameHandler.Frame, polygonRect: Rect): Boolean {

        // Example: finder left 100, box left 60 and outer threshold 30 give 100 - 60 = 40 > 30, so
        // the result is true even if every other side fits.
        return previewFrame.finderRect != null && (
                previewFrame.finderRect!!.left - polygonRect.left > previewFrame.finderOuterThresholdPx ||
                        previewFrame.finderRect!!.top - polygonRect.top > previewFrame.finderOuterThresholdPx ||
                        polygonRect.bottom - previewFrame.finderRect!!.bottom > previewFrame.finderOuterThresholdPx ||
                        polygonRect.right - previewFrame.finderRect!!.right > previewFrame.finderOuterThresholdPx)
    }

    // True when the polygon stays inside the finder by more than the inner threshold.
    private fun isPolygonTooSmall(previewFrame: FrameHandler.Frame, polygonRect: Rect): Boolean {

        // Example: finder left 100, box left 160 and inner threshold 50 give 160 - 100 = 60 > 50,
        // so the page counts as too small even if every other side fits.
        return previewFrame.finderRect != null && (
                polygonRect.left - previewFrame.finderRect!!.left > previewFrame.finderInnerThresholdPx ||
                        polygonRect.top - previewFrame.finderRect!!.top > previewFrame.finderInnerThresholdPx ||
                        previewFrame.finderRect!!.bottom - polygonRect.bottom > previewFrame.finderInnerThresholdPx ||
                        previewFrame.finderRect!!.right - polygonRect.right > previewFrame.finderInnerThresholdPx)
    }

    /**
     * Turns a normalized visible rect by the frame orientation and returns null when there is
     * none, which leaves PelleVio's earlier rect of interest in place.
     */
    private fun WorkflowScannerFactory.rotateVisibleRect(
        frameOrientation: Int,
        visibleRect: RectF?,
    ): RectF? {
        if (visibleRect != null) {
            val rotationCenter = PointF(0.5f, 0.5f) // Center of the normalized coordinate space.
            // A copy is mapped because mapRect rewrites its argument, and the frame's own
            // visibleRect must stay unchanged.
            val rotatedVisibleRect = RectF(visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom)
            val m = Matrix()
            m.setRotate(frameOrientation.toFloat(), rotationCenter.x, rotationCenter.y)
            // mapRect stores the bounding box of the turned rect. Example: (0.1, 0.2, 0.5, 0.6)
            // turned 90 degrees about (0.5, 0.5) becomes (0.4, 0.1, 0.8, 0.5).
            m.mapRect(rotatedVisibleRect)
            return rotatedVisibleRect
        } else {
            return null
        }
    }

    /**
     * Swaps width and height of each ratio when the orientation is not a multiple of 180, so a
     * 210x297 ratio at 90 degrees becomes 297x210. A null or empty list gives null, so the caller
     * skips the setter.
     */
    private fun WorkflowScannerFactory.rotateRequiredAspectRatios(
        frameOrientation: Int,
        requiredPageAspectRatios: List<PageAspectRatio>?,
    ): List<PageAspectRatio>? {
        if (requiredPageAspectRatios != null && requiredPageAspectRatios.isNotEmpty()) {
            val rotatedAspectRatios = ArrayList<PageAspectRatio>()
            for (requiredAspectRatio in requiredPageAspectRatios) {
                val rotatedAspectRatio: PageAspectRatio = if (frameOrientation % 180 == 0) {
                    PageAspectRatio(requiredAspectRatio.width, requiredAspectRatio.height)
                } else {
                    PageAspectRatio(requiredAspectRatio.height, requiredAspectRatio.width)
                }
                rotatedAspectRatios.add(rotatedAspectRatio)
            }
            return rotatedAspectRatios
        } else {
            return null
        }
    }

    /**
     * Barcode steps share the factory's single barcode detector, so each call first resets the
     * accepted formats to this step's code types.
     */
    private inner class BarCodeScanner(private val barcodeStep: ScanBarCodeWorkflowStep) : StepProcessor(context, barcodeStep) {

        override fun processPreviewFrame(previewFrame: FrameHandler.Frame): StepResult? {
            return if (barcodeStep.wantsCapturedPage) {
                val rotatedAspectRatios = rotateRequiredAspectRatios(previewFrame.frameOrientation, barcodeStep.requiredAspectRatios)
                rotatedAspectRatios?.also {
                    pelleVio.setRequiredAspectRatios(it)
                }

                val rotatedFinderRect = rotateVisibleRect(previewFrame.frameOrientation, previewFrame.visibleRect)
                rotatedFinderRect?.also {
                    pelleVio.setRectOfInterest(it)
                }

                val detectionResult = pelleVio.detect(previewFrame.frame, previewFrame.width, previewFrame.height)
                    ?: DetectionResult.ERROR_NOTHING_DETECTED

                val finalDetectionResult = adjustDetectionResult(barcodeStep.requiredAspectRatios, previewFrame, detectionResult)
                PelleVioWorkflowStepResult(step = barcodeStep, polygon = pelleVio.polygon, detectionResult = finalDetectionResult, detectionScore = pelleVio.detectionScore)
            } else {
                // The format config is written before every detect, because another step may have
                // left different formats on the shared detector.
                barcodeDetector.updateConfig { setBarcodeFormats(barcodeStep.acceptedCodeTypes) }

                val finderRect = previewFrame.finderRect
                // Detection inside the finder rect is tried first; when there is no finder rect or
                // it found nothing, the whole frame is scanned.
                val result = (if (finderRect != null) {
                    barcodeDetector.detect(
                        previewFrame.frame,
                        previewFrame.width,
                        previewFrame.height,
                        previewFrame.frameOrientation,
                        finderRect
                    )
                } else null)
                    ?: barcodeDetector.detect(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)

                // A preview frame with no barcode result gives null, so scanning goes on.
                if (result != null) {
                    BarCodeWorkflowStepResult(step = barcodeStep, barcodeResults = result)
                } else null
            }
        }

        override fun processImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): StepResult? {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(image, 0, image.size, options)

            // Formats are set for captured images too, since the preview path of another step may
            // have changed them.
            barcodeDetector.updateConfig { setBarcodeFormats(barcodeStep.acceptedCodeTypes) }

            val result =
                if (finderRectF == null) {
                    barcodeDetector.detect(image, options.outWidth, options.outHeight, imageOrientation)
                } else {
                    val rect = finderRectF.toRect(imageOrientation, options)
                    barcodeDetector.detect(image, options.outWidth, options.outHeight, imageOrientation, rect)
                }

            // A result is returned even when detect gave null, with null barcodeResults.
            return BarCodeWorkflowStepResult(step = barcodeStep, barcodeResults = result)
        }
    }
}
