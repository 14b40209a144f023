package ch.pelsanix.mobile.myhelsana.main

import android.content.Intent
import android.os.Looper
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.SessionNavigator
import ch.pelsanix.mobile.myhelsana.interceptor.SessionExpiryInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Logout and session expiry lead back to the welcome screen, with the session and its files gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LogoutTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    private var main: ActivityController<MainActivity>? = null

    /** The logout event is app-wide: a main screen left running would take it from the next test's. */
    @After
    fun stop() {
        main?.close()
        stopKoin()
    }

    @Test
    fun logoutClearsTheSessionAndLeavesDemoMode() {
        val koin = startDemoKoin()
        val documents = AppSupport.getDocumentsDir(app).apply { mkdirs() }

        koin.get<SessionNavigator>().resetToEntry()

        assertFalse(app.isDemoMode)
        assertFalse(documents.exists())
        assertNull(GlobalContext.get().get<CredentialsStore>().whoami)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EntryActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun anExpiredSessionLeavesTheMainScreen() {
        startDemoKoin()
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get()

        SessionExpiryInterceptor.getLogoutEvent().postNullValue()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(EntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
