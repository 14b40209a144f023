package io.gallero.sdk.ui.view.edit

import android.content.Intent
import android.os.Bundle
import app.scan.Page
import config.ConfigKey
import io.gallero.sdk.GalleroSDKInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK's crop screen started as a caller starts it (the SDK initialised without a key, the page in
 * CUSTOM_CONFIGURATION): the licence is refused, so the screen ends with 501.
 */
@RunWith(RobolectricTestRunner::class)
class CroppingActivityTest {

    @Test
    fun cropScreenEndsWithTheLicenceRefusal() {
        val application = RuntimeEnvironment.getApplication()
        GalleroSDKInitializer().initialize(application)
        val intent = Intent(application, CroppingActivity::class.java)
            .putExtra("CUSTOM_CONFIGURATION", Bundle().apply { putParcelable(ConfigKey.PAGE.key, Page()) })

        val activity = Robolectric.buildActivity(CroppingActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }
}
