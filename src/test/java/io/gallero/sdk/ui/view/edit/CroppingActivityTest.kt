package io.gallero.sdk.ui.view.edit

import android.os.Bundle
import app.scan.Page
import config.ConfigKey
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.view.SdkScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's crop screen started as a caller starts it (the SDK initialised without a key, the page in
 * CUSTOM_CONFIGURATION): the licence is refused, so the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class CroppingActivityTest {
    @get:Rule
    val screens = SdkScreens()

    @Test
    fun cropScreenEndsWithTheLicenceRefusal() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())
        val configuration = Bundle().apply { putParcelable(ConfigKey.PAGE.key, Page()) }

        val activity = screens.start(CroppingActivity::class.java, configuration).get()

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }

    @Test
    fun cropScreenWithoutAPageEndsWithAFailure() {
        GalleroSDKInitializer().initialize(RuntimeEnvironment.getApplication())

        val activity = screens.start(CroppingActivity::class.java, Bundle()).get()

        assertTrue(activity.isFinishing)
        assertEquals(502, shadowOf(activity).resultCode)
    }
}
