package io.gallero.sdk.ui.view.barcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.camera.CameraUiSettings
import app.di12.GalleroModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The barcode screens started as a caller starts them (manifest entry, CUSTOM_CONFIGURATION), with the
 * SDK set to CameraX and the camera permission granted: the CameraX stand-in hands frames to the
 * barcode frame handler, whose licence check refuses them, and the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerActivityTest {
    private var controller: ActivityController<out Activity>? = null

    @Before
    fun useCameraX() {
        GalleroModule.setFeatureSettings(CameraUiSettings(useCameraX = true))
    }

    @After
    fun closeScreen() {
        controller?.close()
        GalleroModule.setFeatureSettings(null)
        stopKoin()
    }

    private fun <A : Activity> runUntilFinished(cls: Class<A>, configuration: Bundle = Bundle()): Activity {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(application, cls).putExtra("CUSTOM_CONFIGURATION", configuration)
        val activity = Robolectric.buildActivity(cls, intent).also { controller = it }.setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun singleBarcodeScannerEndsWithTheLicenceRefusal() {
        val configuration = Bundle().apply { putSerializable("successBeepEnabled", false) }
        val activity = runUntilFinished(BarcodeScannerActivity::class.java, configuration)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
