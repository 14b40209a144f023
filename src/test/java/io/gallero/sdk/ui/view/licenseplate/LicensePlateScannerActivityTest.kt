package io.gallero.sdk.ui.view.licenseplate

import android.os.Bundle
import android.os.Looper
import camera.FrameHandler
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.view.SdkScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platescanner.LicensePlateFrameHandler
import java.time.Duration

/**
 * The licence plate screen started from its manifest entry as a caller starts it (the SDK initialised
 * without a key, a shake delay in CUSTOM_CONFIGURATION, the camera allowed): once the device has held
 * still past the delay, the next camera frame meets the licence check, which refuses, so the screen
 * ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class LicensePlateScannerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Test
    fun unlicensedFrameEndsTheScreenWithTheLicenceRefusal() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())
        val configuration = Bundle().apply { putSerializable("significantShakeDelay", 500L) }
        val activity = screens.start(LicensePlateScannerActivity::class.java, configuration).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val scannerView = activity.requireViewById<LicensePlateScannerView>(ch.pelsanix.myPelsanix.R.id.license_plate_camera_view)
        // The camera device hands the screen's frame handler one preview frame.
        scannerView.binding.galleroCameraView.getFrameHandler(LicensePlateFrameHandler::class.java)!!
            .handleFrame(FrameHandler.Frame(ByteArray(16), 4, 4, 0, null, null, 0, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
