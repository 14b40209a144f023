/*
 * Runs a document camera screen: it holds screen state in StateFlows, turns each captured JPEG
 * into a draft page, and decides when scanning ends. A frame goes from onPreviewFrame into
 * storePageInDraftRepository, which saves it on a background dispatcher, filters it if a filter
 * type is set, and appends it to pagesFlow; it then either clears the flag set at capture or
 * finalizes. Finalizing and discarding both run in viewModelScope and report through the event
 * channel, so collectors of getEvents receive CloseSnapping or CancelEvent. The accepted scores
 * are checked and passed to the scanner during construction.
 */
package io.gallero.sdk.ui.view.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.CaptureInfo
import dispatchers.DispatchersProvider
import document.ImageFilterType
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel
import io.gallero.sdk.core.pellevio.PelleVio
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.util.log.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.LoggerFactory
import app.scan.Page
import app.scan.PageProcessor

/**
 * The observe methods return the mutable flows themselves, so any caller holding one can write
 * screen state directly, as the toggle and setter methods here do.
 */
internal class CameraViewModel(
    scanner: PelleVio,
    private val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    private val filterDocumentPageUseCase: FilterDocumentPageUseCase,
    private val removeDraftPageUseCase: RemoveDraftPageUseCase,
    private val finalizePagesUseCase: FinalizePagesUseCase,
    private val dispatchersProvider: DispatchersProvider
) : ViewModel(), CameraControl2 {

    private val eventChannel = UiEventChannel()
    /**
     * Holds only the latest save; a new capture cancels it, so a page whose save has not finished
     * when the next frame arrives may never reach pagesFlow.
     */
    private var draftSaveJob: Job? = null
    private var isReady = false
    /**
     * Read when each save starts, so setImageScale affects only later captures.
     */
    private var imageScale: Float = 1.0f
    /**
     * Starts from the PageProcessor default configuration until setDocumentImageSizeLimit replaces
     * it.
     */
    private var documentImageSizeLimit: PageProcessor.Configuration.Size
        = PageProcessor.Configuration.createDefault().documentImageSizeLimit
    private val logger: Logger = LoggerFactory.getLogger()
    private val pagesFlow: MutableStateFlow<List<Page>> = MutableStateFlow(emptyList())
    /**
     * Null means no page limit in multi-page mode.
     */
    private var maxPageCount: Int? = null
    private val pelleVio = scanner
    private val isCapturing = MutableStateFlow(false)
    private val isFlashEnabled = MutableStateFlow(false)
    private val isGridVisible = MutableStateFlow(false)
    private val isAutoCaptureEnabled = MutableStateFlow(true)
    private val isCropEnabled = MutableStateFlow(true)
    private val isCancelVisible = MutableStateFlow(false)
    private val isMultiScanEnabled = MutableStateFlow(false)
    private val isLoadingVisible = MutableStateFlow(false)
    /**
     * Shared eagerly in viewModelScope, so it follows the list size from construction on, starting
     * at 0; after two appended pages it holds 2.
     */
    private val pageCountFlow = pagesFlow.map { it.size }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    /**
     * Read once per saved page inside flatMapLatest, so a change applies to any page whose save
     * has not yet emitted.
     */
    private val imageFilterTypeFlow = MutableStateFlow(ImageFilterType.NONE)

    /**
     * This block must stay below the pelleVio declaration; Kotlin runs initializers in
     * order, so pelleVio would not be set yet if it came earlier.
     */
    init {
        setAcceptedAngleScore(ACCEPTED_ANGLE_SCORE)
        setAcceptedSizeScore(ACCEPTED_SIZE_SCORE)
    }

    /**
     * Called from save, finish and the auto-finish after a capture; it finalizes the list as it
     * stands when the coroutine reads it.
     */
    private fun finalizePagesAndClose() {
        viewModelScope.launch {
            // On a finalize failure, drafts are removed, CancelEvent is sent and CloseSnapping
            // is not sent.
            var finalizeFailed = false
            // The catch block does its cleanup and then lets the flow complete normally, so the
            // flag is the only way the code after collect learns of the failure.
            finalizePagesUseCase
                .finalizePages(pagesFlow.value)
                .catch {
                    finalizeFailed = true
                    logger.logException(it)
                    removeDraftPageUseCase
                        .removeDraftPages(pagesFlow.value)
                        .collect()
                    sendEvent(UiEvent.CancelEvent)
                }
                .collect()
            if (finalizeFailed) return@launch
            // Sends the page list as it is once finalizing has completed.
            sendEvent(CameraAction.CloseSnapping(pagesFlow.value))
        }
    }

    /**
     * Stays null until setScale is called.
     */
    private val scaleFlow = MutableStateFlow<Float?>(null)

    override fun observeAutoSnapping(): MutableStateFlow<Boolean> {
        return isCapturing
    }

    override fun observeCameraReady(): MutableStateFlow<Boolean> {
        return isFlashEnabled
    }

    override fun observeDetectionEnabled(): MutableStateFlow<Boolean> {
        return isGridVisible
    }

    override fun observeSnappedPageCount(): StateFlow<Int> {
        return pageCountFlow
    }

    override fun observeOrientationLocked(): MutableStateFlow<Boolean> {
        return isAutoCaptureEnabled
    }

    /**
     * Returns the plain field set by setReady, not a flow.
     */
    override fun isAutoSnappingActive(): Boolean {
        return isReady
    }

    override fun observeZoomLevel(): MutableStateFlow<Float?> {
        return scaleFlow
    }

    /**
     * Launched because sendEvent suspends and this method does not.
     */
    override fun onDetectionFailed() {
        viewModelScope.launch { sendEvent(UiEvent.ErrorEvent) }
    }

    override fun toggleMultiPage() {
        observeMultiPageEnabled().value = !observeMultiPageEnabled().value
    }

    override fun toggleAutoSnapping() {
        observeOrientationLocked().value = !observeOrientationLocked().value
    }

    override fun toggleFlash() {
        observeDetectionEnabled().value = !observeDetectionEnabled().value
    }

    override fun resetPictureProcessing() {
        observeShutterEnabled().value = false
    }

    override fun onSaveClicked() {
        finalizePagesAndClose()
    }

    override fun startPreview() {
        viewModelScope.launch {
            // collect suspends until every draft is removed, so CancelEvent is sent only
            // afterwards.
            removeDraftPageUseCase
                .removeDraftPages(pagesFlow.value)
                .collect()
            // Discarding every draft in the current list, then cancelling, is the whole effect of
            // this call.
            sendEvent(UiEvent.CancelEvent)
        }
    }

    override fun getPelleVio(): PelleVio {
        return pelleVio
    }

    override fun observeTorchEnabled(): MutableStateFlow<Boolean> {
        return isCropEnabled
    }

    override fun observeMultiPageEnabled(): MutableStateFlow<Boolean> {
        return isCancelVisible
    }

    fun getImageFilterTypeFlow(): MutableStateFlow<ImageFilterType> {
        return imageFilterTypeFlow
    }

    override fun observeFlashEnabled(): MutableStateFlow<Boolean> {
        return isMultiScanEnabled
    }

    override fun observeShutterEnabled(): MutableStateFlow<Boolean> {
        return isLoadingVisible
    }

    private fun storePageInDraftRepository(jpegImage: ByteArray, captureInfo: CaptureInfo) {
        draftSaveJob?.cancel()
        draftSaveJob = viewModelScope.launch {
            // flowOn moves only the save to the background dispatcher; filtering, appending and
            // error handling run in the viewModelScope context.
            saveTakenPictureUseCase
                .saveTakenPicture(
                    image = jpegImage,
                    captureInfo = captureInfo,
                    imageScale = imageScale,
                    documentImageSizeLimit = documentImageSizeLimit
                )
                .flowOn(dispatchersProvider.background())
                .flatMapLatest { page ->
                    val currentType = imageFilterTypeFlow.value
                    // Without a filter the saved page passes through unchanged as a one-item flow.
                    if (currentType != ImageFilterType.NONE) {
                        filterDocumentPageUseCase.applyFilter(page, currentType)
                    } else {
                        flowOf(page)
                    }
                }
                .onEach { page ->
                    pagesFlow.value = pagesFlow.value.toMutableList().apply {
                        // A new list is built rather than mutating the old one, so the StateFlow
                        // gets an unequal value and emits it.
                        add(page)
                    }
                    // In multi-page mode keep capturing until the page limit is reached, otherwise finish.
                    val pageCount = maxPageCount
                    // With multi-page on and maxPageCount 3, after page 2 the size is 2 and 2 < 3,
                    // so capture continues; after page 3 the check fails and the pages are
                    // finalized. With multi-page off, the first page finalizes.
                    if (observeMultiPageEnabled().value && (pageCount == null || pagesFlow.value.size < pageCount)) {
                        observeShutterEnabled().value = false
                    } else {
                        finalizePagesAndClose()
                    }
                }
                .catch {
                    // On a save or filter failure no page is added and no event is sent; only the
                    // flag is cleared and the error logged.
                    observeShutterEnabled().value = false
                    logger.logException(it)
                }
                .collect()
        }
    }

    fun getPagesFlow(): MutableStateFlow<List<Page>> {
        return pagesFlow
    }

    fun onFinishClicked() {
        finalizePagesAndClose()
    }

    fun setAcceptedAngleScore(acceptedAngle: Double) {
        // Bounds are inclusive: 0.0 and 100.0 pass, while 100.5 throws before the scanner is
        // touched.
        if (acceptedAngle < 0 || acceptedAngle > 100) {
            throw IllegalArgumentException("Invalid acceptedAngleScore value.")
        }
        pelleVio.setAcceptedAngleScore(acceptedAngle)
    }

    fun setImageScale(imageScaleArg: Float) {
        imageScale = imageScaleArg
    }

    fun setReady(isReadyArg: Boolean) {
        isReady = isReadyArg
    }

    fun setAutoCapture(isOrientationLocked: Boolean) {
        observeOrientationLocked().value = isOrientationLocked
    }

    fun setMultiScan(isCameraReady: Boolean) {
        observeFlashEnabled().value = isCameraReady
    }

    fun setCancelVisible(isMultiPage: Boolean) {
        observeMultiPageEnabled().value = isMultiPage
    }

    /**
     * Same inclusive 0 to 100 check as the angle score, passed to the scanner's size score.
     */
    fun setAcceptedSizeScore(acceptedAngle: Double) {
        if (acceptedAngle < 0 || acceptedAngle > 100) {
            throw IllegalArgumentException("Invalid acceptedSizeScore value.")
        }
        pelleVio.setAcceptedSizeScore(acceptedAngle)
    }

    fun setImageFilterType(filter: ImageFilterType) {
        imageFilterTypeFlow.value = filter
    }

    fun setDocumentImageSizeLimit(documentImageSizeLimit: PageProcessor.Configuration.Size) {
        this.documentImageSizeLimit = documentImageSizeLimit
    }

    fun setCropEnabled(cropEnabled: Boolean) {
        observeTorchEnabled().value = cropEnabled
    }

    fun setGridVisible(isGridVisible: Boolean) {
        observeDetectionEnabled().value = isGridVisible
    }

    override fun onPreviewFrame(image: ByteArray, captureInfo: CaptureInfo) {
        // Set before the save starts; the save pipeline clears it after appending a page or after
        // a failure.
        observeShutterEnabled().value = true
        storePageInDraftRepository(image, captureInfo)
    }

    fun stopCapturing() {
        observeAutoSnapping().value = false
    }

    fun setScale(scale: Float) {
        observeZoomLevel().value = scale
    }

    /**
     * Stored without checks and compared with the list size each time a page is appended.
     */
    fun setMaxPageCount(maxPageCount: Int) {
        this.maxPageCount = maxPageCount
    }

    /**
     * Exposes the channel that finalizing, discarding and failed detection emit into.
     */
    fun getEvents() = eventChannel.events

    /**
     * Suspends until the channel accepts the event; only CameraEvent types are allowed.
     */
    suspend fun <T> sendEvent(event: T) where T : CameraEvent {
        eventChannel.emit(event)
    }

    companion object {
        private const val ACCEPTED_ANGLE_SCORE = 75.0
        private const val ACCEPTED_SIZE_SCORE = 80.0
    }
}
