package io.gallero.sdk.ui.view.camera

import android.os.Bundle
import io.gallero.sdk.ui.view.SdkScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The document scanner started from its manifest entry as a caller starts it (CUSTOM_CONFIGURATION with
 * multi-page on, the camera allowed, the SDK on CameraX): the CameraX stand-in's frames reach the
 * contour detection, whose licence check refuses, so the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentScannerActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Test
    fun unlicensedContourDetectionEndsTheScreenWithTheLicenceRefusal() {
        screens.useCameraX()
        val configuration = Bundle().apply { putSerializable("multiPageEnabled", true) }
        val activity = screens.runUntilFinished(DocumentScannerActivity::class.java, configuration)

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
