package io.gallero.sdk.ui.view.nfc

import io.gallero.sdk.ui.view.SdkScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The NFC passport screen started from its manifest entry as a caller starts it (CUSTOM_CONFIGURATION,
 * the camera allowed, the SDK on CameraX; the device has no NFC): its first step reads the passport's MRZ
 * for the chip's access key, the CameraX stand-in's frames meet the MRZ recogniser's licence check, which
 * refuses, and the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class NfcPassportScannerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Test
    fun unlicensedMrzStepEndsTheScreenWithTheLicenceRefusal() {
        screens.useCameraX()
        val activity = screens.runUntilFinished(NfcPassportScannerActivity::class.java)

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
