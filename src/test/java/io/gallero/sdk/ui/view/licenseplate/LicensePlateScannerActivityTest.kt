package io.gallero.sdk.ui.view.licenseplate

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import ch.pelsanix.mobile.myhelsana.main.tapText
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.view.SdkScreens
import io.gallero.sdk.ui.view.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The licence plate screen started from its manifest entry as a caller starts it (the SDK initialised
 * without a key and set to CameraX, a shake delay in CUSTOM_CONFIGURATION): with the camera allowed, once
 * the device has held still past the delay, the CameraX stand-in's next frame meets the licence check,
 * which refuses, so the screen ends with 501; its Cancel, tapped, ends it with RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner::class)
class LicensePlateScannerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    /** The SDK initialised without a key as the caller does, then set to CameraX (the initialiser puts the default camera back). */
    @Before
    fun initialiseOnCameraX() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())
        screens.useCameraX()
    }

    private val configuration = Bundle().apply { putSerializable("significantShakeDelay", 500L) }

    @Test
    fun cameraFrameEndsTheScreenWithTheLicenceRefusal() {
        val activity = screens.start(LicensePlateScannerActivity::class.java, configuration).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }

    @Test
    fun cancelEndsTheScreen() {
        val activity = screens.start(LicensePlateScannerActivity::class.java, configuration, camera = false).get()
        tapText(activity.window.decorView, "Cancel")

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
