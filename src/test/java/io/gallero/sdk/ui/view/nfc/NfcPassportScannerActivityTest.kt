package io.gallero.sdk.ui.view.nfc

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.camera.CameraUiSettings
import app.di12.GalleroModule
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

/**
 * The NFC passport screen started from its manifest entry as a caller starts it (CUSTOM_CONFIGURATION,
 * the camera allowed, the SDK on CameraX; the device has no NFC): its first step reads the passport's MRZ
 * for the chip's access key, the CameraX stand-in's frames meet the MRZ recogniser's licence check, which
 * refuses, and the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class NfcPassportScannerActivityTest {
    private var controller: ActivityController<NfcPassportScannerActivity>? = null

    @After
    fun tearDown() {
        controller?.close()
        GalleroModule.setFeatureSettings(null)
        stopKoin()
    }

    @Test
    fun unlicensedMrzStepEndsTheScreenWithTheLicenceRefusal() {
        GalleroModule.setFeatureSettings(CameraUiSettings(useCameraX = true))
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val configuration = Bundle()
        val intent = Intent(application, NfcPassportScannerActivity::class.java)
            .putExtra("CUSTOM_CONFIGURATION", configuration)

        controller = Robolectric.buildActivity(NfcPassportScannerActivity::class.java, intent).setup()
        val activity = controller!!.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
