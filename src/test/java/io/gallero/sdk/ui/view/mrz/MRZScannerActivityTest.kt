package io.gallero.sdk.ui.view.mrz

import android.app.Activity
import android.os.Bundle
import ch.pelsanix.mobile.myhelsana.main.drawScreen
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tapText
import io.gallero.sdk.ui.view.SdkScreens
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's camera screens started as a caller starts them (manifest entry, CUSTOM_CONFIGURATION), with
 * the SDK set to CameraX and the camera permission granted: the CameraX stand-in hands frames to the
 * screen's recogniser, the licence refuses them, and the screen ends with 501. Without the camera the MRZ
 * screen shows the caller's texts, and its Cancel ends it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MRZScannerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Before
    fun useCameraX() = screens.useCameraX()

    @Test
    fun mrzScannerEndsWithTheLicenceRefusal() {
        val activity = screens.runUntilFinished(MRZScannerActivity::class.java)
        assertEquals(501, shadowOf(activity).resultCode)
    }

    @Test
    fun mrzScannerShowsTheCallersTextsAndItsCancelEndsIt() {
        val configuration = Bundle().apply {
            putSerializable("CancelButtonTitle", "Zurück")
            putSerializable("EnableCameraExplanationText", "Erlauben Sie die Kamera, um den Pass zu lesen.")
            putSerializable("EnableCameraButtonTitle", "Kamera erlauben")
        }
        val activity = screens.start(MRZScannerActivity::class.java, configuration, camera = false).get()
        val screen = activity.window.decorView
        shownText(screen, "Erlauben Sie die Kamera, um den Pass zu lesen.")
        shownText(screen, "Kamera erlauben")
        drawScreen(screen, "mrz-configured")
        tapText(screen, "Zurück")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun healthInsuranceCardScannerEndsWithTheLicenceRefusal() {
        val activity = screens.runUntilFinished(HealthInsuranceCardScannerActivity::class.java)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
