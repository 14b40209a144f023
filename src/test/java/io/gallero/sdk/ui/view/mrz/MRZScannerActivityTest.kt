package io.gallero.sdk.ui.view.mrz

import io.gallero.sdk.ui.view.SdkScreens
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
 * screen's recogniser, the licence refuses them, and the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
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
    fun healthInsuranceCardScannerEndsWithTheLicenceRefusal() {
        val activity = screens.runUntilFinished(HealthInsuranceCardScannerActivity::class.java)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
