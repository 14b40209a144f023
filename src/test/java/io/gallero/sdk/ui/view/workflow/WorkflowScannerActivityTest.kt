package io.gallero.sdk.ui.view.workflow

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import camera.FrameHandler
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rendano.WorkflowFrameAnalyzer

/**
 * The workflow screen started from its manifest entry as a caller starts it (the SDK initialised
 * without a key, a one-step MRZ workflow in WORKFLOW, a cancel title in CUSTOM_CONFIGURATION, the
 * camera allowed): the first camera frame meets the step's licence check in the frame analyser,
 * which refuses, so the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class WorkflowScannerActivityTest {
    private var controller: ActivityController<WorkflowScannerActivity>? = null

    @After
    fun tearDown() {
        controller?.close()
        stopKoin()
    }

    @Test
    fun unlicensedFrameEndsTheScreenWithTheLicenceRefusal() {
        val application = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(application)
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val workflow = Workflow(listOf(ScanMachineReadableZoneWorkflowStep(title = "Passport", message = "Scan the MRZ")), "passport")
        val intent = Intent(application, WorkflowScannerActivity::class.java)
            .putExtra("WORKFLOW", workflow)
            .putExtra("CUSTOM_CONFIGURATION", Bundle().apply { putSerializable("cancelButtonTitle", "Back") })

        controller = Robolectric.buildActivity(WorkflowScannerActivity::class.java, intent).setup()
        val activity = controller!!.get()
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
