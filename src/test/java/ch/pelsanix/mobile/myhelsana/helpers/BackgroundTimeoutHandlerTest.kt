package ch.pelsanix.mobile.myhelsana.helpers

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import java.time.Duration
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.openDemoMainScreen
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Back from five minutes in the background, a signed-in user is told and sent to the welcome screen. */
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
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.close()
        // A refused request of the logged-out app posts the app-wide logout event: delivered here, not left pending.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun fiveMinutesInTheBackgroundLeadBackToTheWelcomeScreen() {
        // The manifest's provider starts the process owner, as Android does at the process's start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        main = openDemoMainScreen()
        val handler = GlobalContext.get().get<BackgroundTimeoutHandler>() // the one the Application registered

        main!!.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Five minutes pass: the deadline the stop set is moved back by as much.
        val deadline = BackgroundTimeoutHandler::class.java.getDeclaredField("activityTimeout").apply { isAccessible = true }
        deadline.set(handler, deadline.get(handler) as Long - 5 * 60_000)
        Thread.sleep(5)
        main!!.start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.general_error_sessionexpired), ShadowToast.getTextOfLatestToast())
        assertNull(GlobalContext.get().get<CredentialsStore>().whoami)
        assertEquals(EntryActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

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
