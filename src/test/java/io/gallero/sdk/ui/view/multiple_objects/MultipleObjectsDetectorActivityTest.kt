package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.myPelsanix.R
import io.gallero.sdk.ui.utils.CheckableFrameLayout
import io.gallero.sdk.ui.view.SdkScreens
import io.gallero.sdk.ui.view.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The multiple-objects screen started as a caller starts it (manifest entry, CUSTOM_CONFIGURATION), on
 * the CameraX stand-in with the camera allowed: the shutter's capture meets the camera's licence check,
 * which refuses it, so no object is saved and the screen stays; Cancel ends it with RESULT_CANCELED.
 * With the camera allowed, the Multi-page button shows the state its tap sets.
 */
@RunWith(RobolectricTestRunner::class)
class MultipleObjectsDetectorActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Before
    fun useCameraX() = screens.useCameraX()

    @Test
    fun unlicensedShutterSavesNothingAndCancelEndsTheScreen() {
        val configuration = Bundle().apply { putSerializable("maxNumberOfObjects", 3) }
        val activity: Activity = screens.start(MultipleObjectsDetectorActivity::class.java, configuration).get()
        val shutter = activity.requireViewById<View>(R.id.shutterButton)
        // The shutter takes taps from a second after the camera has opened.
        idleUntil(Duration.ofMillis(100)) { shutter.hasOnClickListeners() }
        assertTrue(shutter.hasOnClickListeners())
        tap(shutter)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(activity.isFinishing)

        tap(activity.requireViewById<View>(R.id.cancelButton))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantedCameraLetsTheBatchButtonToggle() {
        val activity: Activity = screens.start(MultipleObjectsDetectorActivity::class.java).get()
        val batch = activity.requireViewById<CheckableFrameLayout>(R.id.batchButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(batch)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(batch.isChecked)
    }
}
