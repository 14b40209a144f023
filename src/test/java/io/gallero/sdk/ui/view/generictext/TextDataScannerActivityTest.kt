package io.gallero.sdk.ui.view.generictext

import android.os.Bundle
import android.os.Looper
import camera.FrameHandler
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.view.SdkScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import textrecognition.GenericTextFrameHandler
import workflow.ScanStep
import workflow.StepRepository
import java.time.Duration

/**
 * The generic text screen started from its manifest entry as a caller starts it (the SDK initialised
 * without a key, one step in the step repository, a cancel title in CUSTOM_CONFIGURATION, the camera
 * allowed): the first camera frame meets the text recogniser's licence check, which refuses, so the
 * screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class TextDataScannerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @After
    fun clearSteps() {
        StepRepository.clearSteps()
    }

    @Test
    fun unlicensedFrameEndsTheScreenWithTheLicenceRefusal() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())
        StepRepository.setSteps(listOf(ScanStep(name = "meterReading", description = "Meter reading")))
        val configuration = Bundle().apply { putSerializable("cancelButtonTitle", "Back") }
        val activity = screens.start(TextDataScannerActivity::class.java, configuration).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val scannerView = activity.requireViewById<TextDataScannerView>(ch.pelsanix.myPelsanix.R.id.generic_text_camera_view)
        assertEquals("Back", scannerView.binding.cameraButton.text.toString())
        assertEquals("Meter reading", scannerView.binding.finderDescription.text.toString())
        // The camera device hands the screen's frame handler one preview frame.
        scannerView.binding.galleroCameraView.getFrameHandler(GenericTextFrameHandler::class.java)!!
            .handleFrame(FrameHandler.Frame(ByteArray(16), 4, 4, 0, null, null, 0, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutStepsTheScreenClosesWithoutAResult() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())
        val activity = screens.start(TextDataScannerActivity::class.java, configuration = null).get()

        assertTrue(activity.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
