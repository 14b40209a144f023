package io.gallero.sdk.ui.view.workflow

import android.os.Bundle
import android.os.Looper
import camera.FrameHandler
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.view.SdkScreens
import org.junit.Assert.assertEquals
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
}
