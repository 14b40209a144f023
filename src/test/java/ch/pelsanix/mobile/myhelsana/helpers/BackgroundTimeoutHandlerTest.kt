package ch.pelsanix.mobile.myhelsana.helpers

import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Back from the background after the timeout, a signed-in user is told and sent to the welcome screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BackgroundTimeoutHandlerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private var resets = 0
    private val navigator = object : SessionNavigator {
        override fun logout() {}
        override fun clearSession() {}
        override fun resetToEntry() { resets++ }
    }
    private val owner = ProcessLifecycleOwner.get()

    @After
    fun stop() = stopKoin()

    private fun backgroundAndBack(handler: BackgroundTimeoutHandler) {
        handler.onStop(owner)
        Thread.sleep(5)
        handler.onStart(owner)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onlyASignedInUserPastTheTimeoutIsSentBack() {
        val koin = GlobalContext.get()
        koin.get<CredentialsStore>().whoami = UserSessionStore.demoUser

        backgroundAndBack(BackgroundTimeoutHandler(koin.get(), koin.get(), navigator))
        assertEquals(0, resets)

        val expired = BackgroundTimeoutHandler(koin.get(), koin.get(), navigator, backgroundTimeoutMinutes = 0)
        backgroundAndBack(expired)
        assertEquals(1, resets)
        assertEquals(app.getString(R.string.general_error_sessionexpired), ShadowToast.getTextOfLatestToast())
        expired.onStart(owner)
        assertEquals(1, resets)

        koin.get<CredentialsStore>().whoami = null
        backgroundAndBack(expired)
        assertEquals(1, resets)
    }

    @Test
    fun theApplicationRegistersOneHandlerForTheCurrentGraph() {
        // The process owner outlives each test's Application, so earlier tests' handlers may still be counted.
        val registry = owner.lifecycle as LifecycleRegistry
        val registered = registry.observerCount
        assertTrue(registered >= 1)

        app.restartDependencyInjection()
        assertEquals(registered, registry.observerCount)
    }
}
