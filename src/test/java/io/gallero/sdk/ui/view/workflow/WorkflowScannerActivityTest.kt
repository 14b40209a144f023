package io.gallero.sdk.ui.view.workflow

import android.os.Bundle
import android.os.Looper
import camera.FrameHandler
import dispatchers.DefaultDispatchersProvider
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.core.pellevio.DetectionResult
import io.gallero.sdk.ui.entity.workflow.MachineReadableZoneWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.PelleVioWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory
import io.gallero.sdk.ui.view.SdkScreens
import io.gallero.sdk.ui.view.idleUntil
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rendano.WorkflowFrameAnalyzer

/**
 * The workflow screen started from its manifest entry as a caller starts it (the SDK initialised
 * without a key, a one-step MRZ workflow in WORKFLOW, a cancel title in CUSTOM_CONFIGURATION, the
 * camera allowed): the first camera frame meets the step's licence check in the frame analyser,
 * which refuses, so the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class WorkflowScannerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Test
    fun unlicensedFrameEndsTheScreenWithTheLicenceRefusal() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())
        val workflow = Workflow(listOf(ScanMachineReadableZoneWorkflowStep(title = "Passport", message = "Scan the MRZ")), "passport")
        val configuration = Bundle().apply { putSerializable("cancelButtonTitle", "Back") }
        val activity = screens.start(WorkflowScannerActivity::class.java, configuration) { putExtra("WORKFLOW", workflow) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val cameraView = activity.requireViewById<WorkflowCameraView>(ch.pelsanix.myPelsanix.R.id.workflow_camera_view)
        assertEquals("Back", cameraView.binding.cancelBtn.text.toString())
        assertEquals("Passport", cameraView.binding.topBarText.text.toString())
        // The camera device hands the screen's frame analyser one preview frame.
        cameraView.binding.cameraView.getFrameHandler(WorkflowFrameAnalyzer::class.java)!!
            .handleFrame(FrameHandler.Frame(ByteArray(16), 4, 4, 0, null, null, 0, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }

    @Test
    fun aFrameThatCannotBeSavedDoesNotStopTheNextOne() {
        val viewModel = workflowViewModel()
        val step = ScanDocumentPageWorkflowStep(title = "Page")
        viewModel.setWorkflow(Workflow(listOf(step), "page"))
        idleUntil { viewModel.detectionFrameChannel.subscriptionCount.value == 1 }
        // A frame of no pixels fails to save; the frame after it, 40x30 in NV21, must still be saved.
        for ((width, height) in listOf(0 to 0, 40 to 30)) {
            viewModel.handleDetection(WorkflowFrameAnalyzer.DetectedFrameData(DetectionResult.OK, emptyList(), ByteArray(width * height * 3 / 2), 0,
                width, height, 1.0, null, null, emptyList(), PelleVioWorkflowStepResult(step, detectionResult = DetectionResult.OK)))
        }
        idleUntil { viewModel.workflowStepsCache.stepResults[step]?.videoFramePage != null }

        assertNotNull(viewModel.workflowStepsCache.stepResults[step]?.videoFramePage)
    }

    @Test
    fun twoFramesOfTheMrzAdvanceOnlyToTheNextStep() {
        val viewModel = workflowViewModel()
        val mrz = ScanMachineReadableZoneWorkflowStep(title = "Passport")
        val front = ScanDocumentPageWorkflowStep(title = "Front")
        viewModel.setWorkflow(Workflow(listOf(mrz, front, ScanDocumentPageWorkflowStep(title = "Back")), "id"))
        idleUntil { viewModel.detectionFrameChannel.subscriptionCount.value == 1 }
        // The MRZ is read on two frames in a row, the second before the first is saved.
        val frames = (1..2).map {
            WorkflowFrameAnalyzer.DetectedFrameData(DetectionResult.OK, emptyList(), ByteArray(40 * 30 * 3 / 2), 0,
                40, 30, 1.0, null, null, emptyList(), MachineReadableZoneWorkflowStepResult(mrz))
        }
        frames.forEach { viewModel.handleDetection(it) }
        idleUntil { frames.all { it.workflowStepResult!!.videoFramePage != null } }

        assertEquals(front, viewModel.workflowStepsCache.currentStep)
    }

    /** The workflow screen's view model, built from the SDK's own components. */
    private fun workflowViewModel(): RendaNoViewModel {
        val application = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(application)
        val graph = GalleroSdkComponents(application).component!!
        val scanners = WorkflowScannerFactory(application, null, null)
        return RendaNoViewModel(scanners, SaveTakenPictureUseCase(graph.documentStore), SaveCameraFrameUseCase(graph.documentStore),
            WorkflowDetectionUseCase(scanners), RemoveDraftPageUseCase(graph.imageProcessor), FinalizePagesUseCase(graph.pageStorageProcessor), DefaultDispatchersProvider())
    }
}
