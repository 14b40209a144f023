/*
 * Drives a barcode camera screen by turning detector callbacks into camera events and keeping the
 * camera state flows. Scanner settings are stored through the setters and reach the FrameDetector
 * only when resetScanner calls updateResultState. barcodeScanned passes each success through the
 * barcode filter. Depending on FrameSource, it then emits BarcodeScanned at once, emits it after
 * the preview bitmap is saved, or keeps the result in lastResult until pageSnapped saves the taken
 * picture. Every accepted result is also published to the scan session.
 */
package io.gallero.sdk.ui.view.barcode

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barcode.FrameDetector
import app.barcode.BarcodeFormat
import app.barcode.BarcodeResults
import app.barcode.BarcodeScannerConfig2 as BarcodeScannerConfig
import io.gallero.barcodescanner.BarcodeScanner.EngineMode
import app.barcode.FormattedDataType
import app.barcode.MsiPlesseyChecksumAlgorithm
import camera.Result
import dispatchers.DispatchersProvider
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel
import io.gallero.sdk.LicenseException
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeFilter
import io.gallero.sdk.ui.view.barcode.configuration.FrameSource
import io.gallero.sdk.ui.view.barcode.configuration.UniqueBarcodeFilter
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LoggerFactory
import java.util.EnumSet
import java.util.concurrent.TimeUnit

class BarcodeCameraViewModel(
    private val scanner: FrameDetector,
    private val saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
    private val saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
    private val barcodeScanningSession: BarcodeScanResultFlow,
    private val dispatchersProvider: DispatchersProvider
) : ViewModel(), BarcodeCameraControl {

    /**
     * Zero disables the auto-close timer; any other value is the number of seconds before a
     * Dismissed event is emitted.
     */
    private var timeoutSeconds: Int = 0
    private var snapEnabled: Boolean = false
    /**
     * Never reset to null, so the auto-close timer starts at most once for the life of this view
     * model, even if resetScanner is called again.
     */
    private var autoCloseJob: Job? = null

    internal var formats: List<FormattedDataType>? = null
    private var barcodeFormats: List<BarcodeFormat>? = null
    private var barcodeFilter: BarcodeFilter? = null
    private var barcodeImageGenerationType: FrameSource = FrameSource.NONE
    internal var engineMode: EngineMode = EngineMode.NEXT_GEN
    private var enabled: Boolean = true
    private var frameFilterEnabled: Boolean = false
    private var maxPreviewFrames: Int = 10
    private var frameSkip: Int = 0
    private var minConfidence: Int = 0
    private var resultLocked: Boolean = false
    private var msiPlesseyChecksumAlgorithms: EnumSet<MsiPlesseyChecksumAlgorithm> =
        BarcodeScannerConfig.defaultMsiChecksumAlgorithms

    /**
     * Holds the accepted result when the frame source is neither NONE nor VIDEO_FRAME, so
     * pageSnapped can attach it to the saved picture path. It is not cleared after use, so later
     * snaps reuse the same result.
     */
    private var lastResult: BarcodeResults? = null

    private val eventBus: UiEventChannel = UiEventChannel()

    private val cameraReadyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val pageSnappedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val flashState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val scanningState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val cameraReady: MutableStateFlow<Boolean> = cameraReadyState
    override val flashEnabled: MutableStateFlow<Boolean> = flashState
    /**
     * The loading flow is backed by pageSnappedState. It is set to snapEnabled on acceptance or
     * snap, and this class never sets it back to false.
     */
    override val loading: MutableStateFlow<Boolean> = pageSnappedState
    override val cameraConfig: FrameDetector get() = scanner
    override val scanningEnabled: MutableStateFlow<Boolean> = scanningState
    val eventFlow: Flow<CameraEvent> get() = eventBus.events

    override fun onCancelClicked() {
        viewModelScope.launch {
            notifyScanFinished(false)
        }
    }

    override fun toggleFlash() {
        flashState.value = flashState.value.not()
    }

    override fun resetScanner() {
        // The configuration is pushed to the detector before the timer starts, so settings changed
        // since the last reset take effect here.
        updateResultState()
        startAutoCloseTimer()
    }

    fun resetCameraReady() {
        cameraReadyState.value = false
    }

    /**
     * A success with a null value is ignored. Any failure becomes an ErrorEvent, whatever the
     * exception.
     */
    override fun barcodeScanned(result: Result<BarcodeResults?, LicenseException>) {
        viewModelScope.launch {
            when (result) {
                is Result.Success -> result.value?.let { handleSuccessDetect(it) }
                is Result.Failure -> emitEvent(UiEvent.ErrorEvent)
            }
        }
    }

    override fun pageSnapped(image: ByteArray, frameIndex: Int) {
        // The BarcodeScanned event is emitted only if a result is already held in lastResult;
        // otherwise the picture is saved and nothing is emitted.
        pageSnappedState.value = snapEnabled
        saveBarcodeTakenPictureUseCase
            .saveTakenPicture(image, frameIndex)
            .flowOn(dispatchersProvider.io())
            .onEach { path ->
                lastResult?.let {
                    emitEvent(BarcodeCameraEvent.BarcodeScanned(it, barcodeImagePath = path))
                }
            }
            .catch {
                // A failed save is only logged, so no event reaches the screen for this snap.
                LoggerFactory.getLogger().error(throwable = it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Saves the bitmap on the IO dispatcher and emits BarcodeScanned carrying the saved preview
     * path. The flow runs in viewModelScope and is not awaited by the caller.
     */
    private fun savePreviewFrameAndFinish(result: BarcodeResults, bitmap: Bitmap) {
        saveBarcodePreviewFrameUseCase
            .savePreviewFrame(bitmap)
            .flowOn(dispatchersProvider.io())
            .onEach { path ->
                emitEvent(BarcodeCameraEvent.BarcodeScanned(result, barcodePreviewFramePath = path))
            }
            .catch {
                LoggerFactory.getLogger().error(throwable = it)
            }
            .launchIn(viewModelScope)
    }

    private fun startAutoCloseTimer() {
        // The null check stops a second timer from being launched while one exists.
        if (timeoutSeconds != 0 && autoCloseJob == null) {
            autoCloseJob = viewModelScope.launch {
                // For example, 30 seconds becomes 30000 ms before isTimeout is reported as true.
                delay(TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong()))
                notifyScanFinished(isTimeout = true)
            }
        }
    }

    private fun updateResultState() {
        // Null format lists are skipped, so the detector keeps whatever lists it had before.
        scanner.updateConfig {
            // just skip null updates
            barcodeFormats?.let { setBarcodeFormats(it) }
            formats?.let { setFormats(it) }
            setEngineMode(engineMode)
            // Arguments are positional, so their order must match the BarcodeScannerConfig
            // constructor.
            setScannerConfig(
                BarcodeScannerConfig(
                    frameSkip,
                    minConfidence,
                    maxPreviewFrames,
                    enabled,
                    msiPlesseyChecksumAlgorithms,
                    resultLocked,
                    frameFilterEnabled
                )
            )
            // VIDEO_FRAME turns on preview images so results carry a bitmap; CAPTURED_IMAGE turns
            // on scanningEnabled; NONE changes neither.
            when (barcodeImageGenerationType) {
                FrameSource.VIDEO_FRAME -> setPreviewEnabled(true)
                FrameSource.CAPTURED_IMAGE -> scanningState.value = true
                else -> Unit
            }
        }
    }

    private suspend fun handleSuccessDetect(barcodeScanningResult: BarcodeResults) {
        // A UniqueBarcodeFilter is created lazily when no filter was set, and it is then reused
        // for all later results.
        if (barcodeFilter == null) {
            barcodeFilter = UniqueBarcodeFilter()
        }
        // only accepted results
        val results = barcodeScanningResult.barcodes.filter { barcodeFilter?.isAcceptable(it) == true }
        // When every barcode is rejected, nothing is emitted and nothing is published to the
        // session.
        if (results.isEmpty()) return

        // The image data and preview image of the original result are kept; only the barcode list
        // is narrowed.
        val acceptedResult = BarcodeResults(results, barcodeScanningResult.imageData, barcodeScanningResult.previewImage)

        when (barcodeImageGenerationType) {
            FrameSource.NONE -> {
                pageSnappedState.value = snapEnabled
                emitEvent(BarcodeCameraEvent.BarcodeScanned(acceptedResult))
            }
            FrameSource.VIDEO_FRAME -> {
                pageSnappedState.value = snapEnabled
                val barcodeBitmap = acceptedResult.previewImage
                // If no preview bitmap arrived, no event is emitted for this result, though it is
                // still published below.
                if (barcodeBitmap != null) {
                    savePreviewFrameAndFinish(acceptedResult, barcodeBitmap)
                }
            }

            // kept until the taken picture is saved in pageSnapped
            else -> lastResult = acceptedResult
        }

        // Publishing happens for every non-empty accepted result, whatever the frame source, and
        // without waiting for any save started above.
        barcodeScanningSession.publish(acceptedResult)
    }

    private suspend fun notifyScanFinished(isTimeout: Boolean) {
        // A timeout yields Dismissed; a user cancel yields the generic CancelEvent.
        emitEvent(if (isTimeout) BarcodeCameraEvent.Dismissed else UiEvent.CancelEvent)
    }

    /**
     * Any CameraEvent subtype can be passed; it goes through the shared channel behind eventFlow.
     */
    suspend fun <T : CameraEvent> emitEvent(event: T) {
        eventBus.emit(event)
    }

    fun setFormats(formats: List<FormattedDataType>) {
        this.formats = formats
    }

    fun setTimeoutSeconds(seconds: Int) {
        timeoutSeconds = seconds
    }

    fun setSnapEnabled(snapEnabled: Boolean) {
        this.snapEnabled = snapEnabled
    }

    fun setBarcodeFilter(barcodeFilter: BarcodeFilter) {
        this.barcodeFilter = barcodeFilter
    }

    fun setBarcodeFormats(barcodeFormats: List<BarcodeFormat>) {
        this.barcodeFormats = barcodeFormats
    }

    /**
     * Read at each detection, and also at the next resetScanner, where it decides the preview or
     * scanning switch.
     */
    fun setBarcodeImageGenerationType(barcodeImageGenerationType: FrameSource) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
    }

    fun setEngineMode(engineMode: EngineMode) {
        this.engineMode = engineMode
    }

    /**
     * Unlike most setters, this changes the exposed flash flow at once.
     */
    fun setFlashOn(on: Boolean) {
        flashState.value = on
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setFrameFilterEnabled(frameFilterEnabled: Boolean) {
        this.frameFilterEnabled = frameFilterEnabled
    }

    fun setMinConfidence(minConfidence: Int) {
        this.minConfidence = minConfidence
    }

    fun setMaxPreviewFrames(maxPreviewFrames: Int) {
        this.maxPreviewFrames = maxPreviewFrames
    }

    fun setFrameSkip(frameSkip: Int) {
        this.frameSkip = frameSkip
    }

    fun setMsiPlesseyChecksumAlgorithms(msiPlesseyChecksumAlgorithms: EnumSet<MsiPlesseyChecksumAlgorithm>) {
        this.msiPlesseyChecksumAlgorithms = msiPlesseyChecksumAlgorithms
    }

    /**
     * Stored only; it reaches the detector inside BarcodeScannerConfig at the next resetScanner.
     */
    fun setResultLocked(resultLocked: Boolean) {
        this.resultLocked = resultLocked
    }
}
