package io.gallero.sdk

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * SDK start-up as the app runs it (no licence key): the SDK starts, and its licence, as the screens
 * read it through the engine graph, is not valid.
 */
@RunWith(RobolectricTestRunner::class)
class GalleroSDKInitializerTest {

    @Test
    fun startsWithoutKeyAndTheLicenceIsRefused() {
        val application: Application = RuntimeEnvironment.getApplication()

        val status = GalleroSDKInitializer().initialize(application)

        assertTrue(GalleroSDKInitializer.isInitialized())
        assertFalse(status.isValid())
        assertFalse(GalleroSdkComponents(application).licenseStatus.isValid())
    }
}
