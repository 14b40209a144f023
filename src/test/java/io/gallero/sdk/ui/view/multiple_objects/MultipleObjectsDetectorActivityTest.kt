package io.gallero.sdk.ui.view.multiple_objects

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.camera.CameraUiSettings
import app.di12.GalleroModule
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The multiple-objects screen started as a caller starts it (manifest entry, CUSTOM_CONFIGURATION), on
 * the CameraX stand-in with the camera allowed: the shutter's capture meets the camera's licence check,
 * which refuses it, so no object is saved and the screen stays; Cancel ends it with RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner::class)
class MultipleObjectsDetectorActivityTest {
    private var controller: ActivityController<MultipleObjectsDetectorActivity>? = null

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

    @Test
    fun unlicensedShutterSavesNothingAndCancelEndsTheScreen() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val configuration = Bundle().apply { putSerializable("maxNumberOfObjects", 3) }
        val intent = Intent(application, MultipleObjectsDetectorActivity::class.java)
            .putExtra("CUSTOM_CONFIGURATION", configuration)
        controller = Robolectric.buildActivity(MultipleObjectsDetectorActivity::class.java, intent).setup()
        val activity: Activity = controller!!.get()
        val shutter = activity.requireViewById<View>(R.id.shutterButton)
        // The shutter takes taps from a second after the camera has opened.
        val deadline = System.currentTimeMillis() + 10_000
        while (!shutter.hasOnClickListeners() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(shutter.hasOnClickListeners())
        shutter.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(activity.isFinishing)

        activity.requireViewById<View>(R.id.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
