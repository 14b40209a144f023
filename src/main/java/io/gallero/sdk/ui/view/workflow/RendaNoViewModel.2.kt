/*
 * Runs a multi-step scanning workflow: it tracks the current step, publishes each step to the
 * camera UI through a replaying flow, and decides when detections and captured pictures complete a
 * step. Live detection results enter through handleDetection and pass a single-consumer actor,
 * which drops results that are not for the current step. They then go to a serialized pipeline
 * that saves the frame in the background and records it in WorkflowStepsCache. Captured pictures
 * arrive through onFrame, are detected and saved, and then advance the step. After the last step,
 * the stored pages of the workflow's steps are finalized; several paths dereference the current
 * step with !!, so setWorkflow is expected to run first.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.Rect
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.CaptureInfo
import dispatchers.DispatchersProvider
import ui.events.CameraEvent
import ui.events.UiEvent as CommonEvent
import ui.events.UiEventChannel
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.ui.entity.workflow.ScanBarCodeWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDisabilityCertificateWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanPayFormWorkflowStep
import io.gallero.sdk.ui.entity.workflow.StepResult
import io.gallero.sdk.ui.entity.workflow.ValidationResult
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.util.log.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LoggerFactory
import app.scan.Page
import app.scan.PageProcessor
import app.scan.PageProcessor.Configuration.Size as SizeLimit
import rendano.WorkflowFrameAnalyzer.DetectedFrameData

/**
 * Implements RendaNoContract on top of the injected use cases; all coroutines run in
 * viewModelScope, so every job started here is cancelled when the view model is cleared.
 */
class RendaNoViewModel(
   private val workflowScannersFactory: WorkflowScannerFactory,
   internal val saveTakenPictureUseCase: SaveTakenPictureUseCase,
   private val saveCameraFrameUseCase: SaveCameraFrameUseCase,
   private val workflowDetectionUseCase: WorkflowDetectionUseCase,
   internal val removeDraftPageUseCase: RemoveDraftPageUseCase,
   private val finalizePagesUseCase: FinalizePagesUseCase,
   private val dispatchersProvider: DispatchersProvider
) : ViewModel(), RendaNoContract {

   /**
    * Read only by startScanning, where it decides whether draft pages are removed before the
    * cancel event is sent.
    */
   private var processingEnabled = true
   internal var previewScale: Float = 1.0f
   /**
    * Starts from the default PageProcessor configuration; passed, together with previewScale, to
    * both the live-frame save and the captured-picture save.
    */
   internal var documentImageSizeLimit: SizeLimit = PageProcessor.Configuration.createDefault().documentImageSizeLimit

   internal var workflow = Workflow()
   /**
    * Holds at most one picture-processing job; each new picture cancels the one still running.
    */
   private var cameraJob: Job? = null
   internal val logger: Logger = LoggerFactory.getLogger()

   /**
    * Boolean UI states, each exposed only through one of the observe functions below; setters and
    * lifecycle callbacks write them through those functions.
    */
   private val cameraReadyFlow = MutableStateFlow(true)
   private val cancelFlow = MutableStateFlow(false)
   private val loadingFlow = MutableStateFlow(false)
   private val autoCaptureFlow = MutableStateFlow(false)
   private val torchFlow = MutableStateFlow(false)
   private val errorFlow = MutableStateFlow(false)

   private val eventChannel = UiEventChannel()
   override val events = MutableSharedFlow<ValidationResult>()
   /**
    * With replay 1 a late subscriber still receives the current step, and DROP_OLDEST means
    * emitting never suspends, so the tryEmit in restartCurrentStep always succeeds.
    */
   private val stepChannel = MutableSharedFlow<WorkflowStep>(
      replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
   )

   /**
    * Without replay or buffer, emit suspends until the collector started in init has taken the
    * value.
    */
   val resultSignalChannel = MutableSharedFlow<Unit>()
   /**
    * Unbuffered, so an emit from the actor suspends while the flatMapConcat pipeline in init is
    * still handling an earlier frame; this throttles detection results to one at a time.
    */
   val detectionFrameChannel = MutableSharedFlow<DetectedFrameData>()
   /**
    * Handles queued results strictly one at a time in arrival order; results whose step is no
    * longer the current one are dropped here.
    */
   private val detectionResultQueue = viewModelScope.actor<DetectedFrameData> {
      for (data in channel) {
         // Every queued result must carry a step result.
         val stepResult = data.workflowStepResult!!
         val detectedFrameStep = workflowStepsCache.currentStep
         if (detectedFrameStep != null && detectedFrameStep == stepResult.step) {
            validateStepResult(data)
         }
      }
   }

   internal val workflowStepsCache = WorkflowStepsCache()

   init {
      // flatMapConcat saves frames strictly one after another, so two results for a step never
      // interleave in the cache. Only the frame save runs in the background; the cache and the
      // current step are written on the main thread, as the captured picture's result is.
      detectionFrameChannel
         .flatMapConcat { data ->
            val detectedFrameStep = data.workflowStepResult!!.step
            validateFrame(data).flowOn(dispatchersProvider.background()).flatMapConcat { framePage ->
               saveDetectionResult(detectedFrameStep, data, framePage)
            }
               .catch { error ->
                  restartCurrentStep()
                  // The catch sits on the inner flow, so after a failure the outer collection
                  // keeps running for later frames while the failed step starts again.
                  logger.logException(error)
               }
         }
         .launchIn(viewModelScope)

      // Each signal from saveDetectionResult becomes a Cancelled camera event.
      resultSignalChannel
         .onEach { sendEvent(WorkflowScannerEvent.Cancelled) }
         .launchIn(viewModelScope)
   }

   override fun getConfiguration(): WorkflowScannerFactory {
      return workflowScannersFactory
   }

   /**
    * The UI reads the step it should show from this flow.
    */
   override val frames : MutableSharedFlow<WorkflowStep>
      get() = stepChannel

   fun observeEvents(): SharedFlow<CameraEvent> {
      return eventChannel.events
   }

   override fun reset() {
      observeLoading().value = false
   }

   /**
    * A picture matters only when the current step wants a captured page. Otherwise it is ignored
    * and the workflow advances; with no current step, indexOf returns -1, so a non-empty workflow
    * starts at steps[0].
    */
   override fun onFrame(image: ByteArray, info: CaptureInfo) {
      val step = workflowStepsCache.currentStep
      if (step == null || !step.wantsCapturedPage) {
         moveToNextStep()
      } else {
         layDownProcessorJob(image, info)
      }
   }

   fun setProcessingEnabledState(isEnabled: Boolean) {
      this.processingEnabled = isEnabled
   }

   fun setDocumentImageSizeLimit(limit: SizeLimit) {
      this.documentImageSizeLimit = limit
   }

   /**
    * Writes the flow returned by observeAutoSnap, which pause also toggles.
    */
   fun setCancelState(isCanceled: Boolean) {
      observeAutoSnap().value = isCanceled
   }

   fun setLoading(state: Boolean) {
      observeCapturing().value = state
   }

   fun setPreviewScale(scale: Float) {
      previewScale = scale
   }

   fun setCameraReady(isReady: Boolean) {
      observeFocus().value = isReady
   }


   /**
    * Sets the workflow to be used
    */
   fun setWorkflow(workflow: Workflow) {
      // An existing current step is kept even if the new workflow lacks it; a later moveToNextStep
      // then finds index -1 and moves to steps[0]. On a first call, first() throws if the workflow
      // has no steps.
      this.workflow = workflow
      val currentStep = workflowStepsCache.currentStep

      if (currentStep == null) {
         workflowStepsCache.currentStep = workflow.steps.first()
      } else {
         workflowStepsCache.currentStep = currentStep
      }

      // Emission is launched rather than awaited; the replay slot keeps the step for collectors
      // that subscribe later.
      viewModelScope.launch {
         frames.emit(workflowStepsCache.currentStep!!)
      }
   }


   /**
    * Decides which results reach the save pipeline. Steps that want a captured page, document
    * pages included, need an OK detection. Other steps need their validation to return null, which
    * is treated as a pass.
    */
   private suspend fun validateStepResult(data: DetectedFrameData) {
      val stepResult = data.workflowStepResult!!
      val step = stepResult.step

      if (step is ScanDocumentPageWorkflowStep) {
         if (data.detectionResult == DetectionResult.OK) {
            detectionFrameChannel.emit(data)
         }
      } else {
         if (step.wantsCapturedPage && data.detectionResult == DetectionResult.OK) {
            detectionFrameChannel.emit(data)
         } else if (!step.wantsCapturedPage) {
            val validationResult = @Suppress("UNCHECKED_CAST") (step.workflowStepValidation as WorkflowStep.StepValidation<StepResult>).validate(stepResult)

            if (validationResult == null) {
               detectionFrameChannel.emit(data)
            }
         }
      }
   }

   override fun handleDetection(data: DetectedFrameData) {
      // We shouldn't send detection result immediately, cause we need to re-check frame result for current step
      viewModelScope.launch {
         // The actor's channel has no buffer, so send suspends until the actor takes the result;
         // launching keeps the caller from waiting.
         detectionResultQueue.send(data)
      }
   }

   override fun startScanning() {
      // collectAllResultPages starts its own coroutine, so the cancel event can be sent before the
      // draft removals finish.
      viewModelScope.launch {
         if (processingEnabled) {
            collectAllResultPages()
         }

         sendEvent(CommonEvent.CancelEvent)
      }
   }

   /**
    * Converts the finder rect of the current step's last saved frame into 0..1 fractions of the
    * frame. For example, a 1920x1080 frame at orientation 90 uses w=1080 and h=1920, so left=108
    * gives 0.1. Returns null when no frame data or no finder rect exists.
    */
   private fun computeRectOfInterest(): RectF? { return with(workflowStepsCache.currentFrameData ?: return null) {
      val rect = finderRect ?: return null
      var w = frameWidth
      var h = frameHeight

      // Frame dimensions are swapped for rotated frames
      if (frameOrientation % 180 != 0) {
         w = frameHeight
         h = frameWidth
      }

      return RectF(
         rect.left / w.toFloat(),
         rect.top / h.toFloat(),
         rect.right / w.toFloat(),
         rect.bottom / h.toFloat()
      )
   } }

   private fun processFrame(
      byteArray: ByteArray,
      info: CaptureInfo
   ): Flow<StepResult?> {
      // Capture steps run detection limited to the rect of interest; other steps reuse their
      // cached result, which may be null.
      val step = workflowStepsCache.currentStep!!
      return if (step.wantsCapturedPage)
         workflowDetectionUseCase.detect(step, byteArray, info, computeRectOfInterest())
      else
         flowOf(workflowStepsCache.currentStepResult)
   }

   private fun validateFrame(data: DetectedFrameData): Flow<Page> {
      val frame = data.frame
      val frameOrientation = data.frameOrientation
      val frameWidth = data.frameWidth
      val frameHeight = data.frameHeight
      val stepResult = data.workflowStepResult!!
      val requiredAspectRatios = stepResult.step.requiredAspectRatios

      // A frame without a rect of interest is saved over its full area, 0 to 1 on both axes.
      return saveCameraFrameUseCase.saveCameraFrame(
         frame, frameWidth, frameHeight, frameOrientation, previewScale, requiredAspectRatios,
         data.rectOfInterest ?: RectF(0f, 0f, 1f, 1f), documentImageSizeLimit
      )
   }

   override fun pause() {
      observeAutoSnap().value = !observeAutoSnap().value
   }

   override fun resume() {
      observeProgress().value = false
   }

   override fun release() {
      viewModelScope.launch {
         sendEvent(CommonEvent.ErrorEvent)
      }
   }

   override fun observeTorch(): MutableStateFlow<Boolean> {
      return autoCaptureFlow
   }

   override fun observeAutoSnap(): MutableStateFlow<Boolean> {
      return torchFlow
   }

   override fun observeProgress(): MutableStateFlow<Boolean> {
      return cancelFlow
   }

   override fun observeFocus(): MutableStateFlow<Boolean> {
      return cameraReadyFlow
   }

   override fun observeCapturing(): MutableStateFlow<Boolean> {
      return loadingFlow
   }

   override fun observeLoading(): MutableStateFlow<Boolean> {
      return errorFlow
   }

   /**
    * The bound only restricts what may be sent to camera events.
    */
   suspend fun <T : CameraEvent> sendEvent(event: T) {
      eventChannel.emit(event)
   }

   fun resetCancelState() {
      observeTorch().value = false
   }

   /**
    * Takes every stored result, including steps outside the current workflow. The list is copied
    * before the launch, so later cache changes do not alter it, and pages are removed one after
    * another.
    */
   private fun collectAllResultPages() {
      val pages = ArrayList<Page>()
      workflowStepsCache.stepResults.forEach {
         it.value.capturedPage?.apply { pages.add(this) }
         it.value.videoFramePage?.apply { pages.add(this) }
      }

      viewModelScope.launch {
         pages.forEach { page ->
            removeDraftPageUseCase.removeDraftPage(page).collect()
         }
      }
   }

   /**
    * Only results for steps in the workflow are used, in workflow order; steps without a result
    * are skipped, and all pages are finalized in a single call.
    */
   private fun collectFramePages() {
      val pages = ArrayList<Page>()
      val results = workflow.steps.mapNotNull { workflowStepsCache.stepResults[it] }
      results.forEach {
         it.capturedPage?.apply { pages.add(this) }
         it.videoFramePage?.apply { pages.add(this) }
      }

      viewModelScope.launch {
         finalizePagesUseCase.finalizePages(pages).collect()
      }
   }

   /**
    * Detection and saving run in the background. The saved page is attached to the detected result
    * and stored under its step, and each stored result advances the workflow. On failure the step
    * stays current and the progress flow is raised for two seconds.
    */
   private fun layDownProcessorJob(imageData: ByteArray, info: CaptureInfo) {
      cameraJob?.cancel()
      cameraJob = viewModelScope.launch {
         processFrame(imageData, info)
            .flowOn(dispatchersProvider.background())
            .flatMapConcat { stepResult ->
               saveTakenPictureUseCase.saveTakenPicture(imageData, info, previewScale, documentImageSizeLimit = documentImageSizeLimit)
                  .flowOn(dispatchersProvider.background())
                  .map { page ->
                     val result = stepResult!!
                     result.capturedPage = page
                     workflowStepsCache.stepResults[result.step] = result
                  }
            }
            .catch { error ->
               logger.logException(error)
               observeProgress().value = true
               disableErrorProcessingWithDelay()
            }
            .collect { moveToNextStep() }
      }
   }

   /**
    * Draft pages of the current result are removed first, and removal failures are only logged so
    * the reset still completes. Clearing both cache entries makes the next frame count as the
    * step's first result before the step is re-emitted.
    */
   private suspend fun restartCurrentStep() {
      observeLoading().value = false

      workflowStepsCache.currentStepResult?.apply {
         videoFramePage?.apply {
            removeDraftPageUseCase.removeDraftPage(this)
               .catch { error -> logger.logException(error) }
               .collect()
         }
         capturedPage?.apply {
            removeDraftPageUseCase.removeDraftPage(this)
               .catch { error -> logger.logException(error) }
               .collect()
         }
      }
      val currentStep = workflowStepsCache.currentStep!!
      workflowStepsCache.stepResults.remove(currentStep)
      workflowStepsCache.stepFrameData.remove(currentStep)
      this.frames.tryEmit(currentStep)
   }

   /**
    * Geometry of the last frame saved for a step, later read by computeRectOfInterest.
    */
   internal data class StepFrameData(
      val frameOrientation: Int = 0, val frameWidth: Int = 0, val frameHeight: Int = 0,
      val finderRect: Rect? = null, val rectOfInterest: RectF? = null
   ) {
      constructor(data: DetectedFrameData) : this(
         data.frameOrientation, data.frameWidth, data.frameHeight, data.finderRect, data.rectOfInterest
      )
   }

   /**
    * Results and frame data are keyed by step through its equals and hashCode. The derived
    * properties follow currentStep and are null when it is unset or nothing has been recorded for
    * it.
    */
   internal data class WorkflowStepsCache(
      var currentStep: WorkflowStep? = null,
      val stepResults: HashMap<WorkflowStep, StepResult> = HashMap(),
      val stepFrameData: HashMap<WorkflowStep, StepFrameData> = HashMap()
   ) {
      val currentFrameData: StepFrameData?
         get() = stepFrameData[currentStep]

      val currentStepResult: StepResult?
         get() = stepResults[currentStep]
   }

   /**
    * Runs only when collected. The new result keeps the pages of any earlier result for the step;
    * for example, a second frame keeps the captured page, and its videoFramePage is replaced when
    * framePage is not null.
    */
   private fun saveDetectionResult(
      detectedFrameStep: WorkflowStep, data: DetectedFrameData, framePage: Page?
   ): Flow<Unit> {
      return flow<Unit> {
         workflowStepsCache.stepFrameData[detectedFrameStep] = StepFrameData(data)
         val stepResult = workflowStepsCache.stepResults[detectedFrameStep]

         // Only the first result of such a step emits the signal, which init turns into a
         // Cancelled event.
         if (stepResult == null && isCaptureStep(detectedFrameStep)) {
            resultSignalChannel.emit(Unit)
         }

         data.workflowStepResult!!.also { result ->
            stepResult?.apply {
               result.capturedPage = stepResult.capturedPage
               result.videoFramePage = stepResult.videoFramePage
            }

            workflowStepsCache.stepResults[detectedFrameStep] = result

            framePage?.apply {
               workflowStepsCache.stepResults[detectedFrameStep]!!.videoFramePage = framePage
            }

            // Steps that take no captured page finish on a live frame. Capture steps advance only
            // after a picture is saved. A later frame of a step already finished advances nothing.
            if (!detectedFrameStep.wantsCapturedPage && detectedFrameStep == workflowStepsCache.currentStep) {
               moveToNextStep()
            }
         }

         emit(Unit)
      }
   }

   /**
    * True only for steps that want no captured page and are one of the four listed types.
    */
   private fun isCaptureStep(detectedFrameStep: WorkflowStep): Boolean {
      return !detectedFrameStep.wantsCapturedPage && (
         detectedFrameStep is ScanMachineReadableZoneWorkflowStep ||
         detectedFrameStep is ScanPayFormWorkflowStep ||
         detectedFrameStep is ScanDisabilityCertificateWorkflowStep ||
         detectedFrameStep is ScanBarCodeWorkflowStep)
   }

   /**
    * In a three-step workflow, index 1 moves to steps[2], while index 2 finalizes the pages and
    * leaves the current step unchanged.
    */
   private fun moveToNextStep() {
      val indexOf = workflow.steps.indexOf(workflowStepsCache.currentStep)

      if (indexOf == workflow.steps.lastIndex) {
         collectFramePages()
      } else {
         workflowStepsCache.currentStep = workflow.steps[indexOf.inc()]

         viewModelScope.launch {
            frames.emit(workflowStepsCache.currentStep!!)
         }
      }
   }

   /**
    * Each call schedules its own reset, so overlapping errors clear the flag two seconds after the
    * most recent call.
    */
   private fun disableErrorProcessingWithDelay() {
      viewModelScope.launch {
         delay(2000)
         observeProgress().value = false
      }
   }

   companion object
}
