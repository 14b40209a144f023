package io.gallero.sdk.ui.view.barcode

import android.os.Bundle
import io.gallero.sdk.ui.view.SdkScreens
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The barcode screens started as a caller starts them (manifest entry, CUSTOM_CONFIGURATION), with the
 * SDK set to CameraX and the camera permission granted: the CameraX stand-in hands frames to the
 * barcode frame handler, whose licence check refuses them, and the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Before
    fun useCameraX() = screens.useCameraX()

    @Test
    fun singleBarcodeScannerEndsWithTheLicenceRefusal() {
        val configuration = Bundle().apply { putSerializable("successBeepEnabled", false) }
        val activity = screens.runUntilFinished(BarcodeScannerActivity::class.java, configuration)
        assertEquals(501, shadowOf(activity).resultCode)
    }

    @Test
    fun batchBarcodeScannerEndsWithTheLicenceRefusal() {
        val configuration = Bundle().apply { putSerializable("successBeepEnabled", false) }
        val activity = screens.runUntilFinished(BatchBarcodeScannerActivity::class.java, configuration)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
