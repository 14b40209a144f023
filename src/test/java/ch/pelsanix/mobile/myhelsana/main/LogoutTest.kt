package ch.pelsanix.mobile.myhelsana.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.interceptor.SessionExpiryInterceptor
import ch.pelsanix.mobile.myhelsana.main.shared.LogoutDialogFragment
import ch.pelsanix.myPelsanix.R
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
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

/** Logout from Home or More, and an expired session, lead from the main screen back to the welcome screen, the session and its files gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LogoutTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    private var main: ActivityController<MainActivity>? = null
    private var welcome: ActivityController<EntryActivity>? = null

    /** The logout event is app-wide: a main screen left running would take it from the next test's. */
    @After
    fun stop() {
        main?.close()
        welcome?.close()
        // A refused request of the logged-out app posts the app-wide logout event: delivered here, not left pending.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** Logs out through [tab]'s logout menu item and the dialog's logout button. */
    private fun logOutFrom(tab: Int) {
        val activity = openDemoMainScreen().also { main = it }.get()
        val files = listOf(AppSupport.getDocumentsDir(app), AppSupport.getScansDir(app)).onEach { it.mkdirs() }
        tap(activity.requireViewBinding().bottomNav.findViewById<View>(tab)!!)

        tapOverflowItem(activity.findViewById<Toolbar>(R.id.toolbar)!!, "Abmelden")
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LogoutDialogFragment>().single()
        tap((dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        assertFalse(app.isDemoMode)
        assertTrue(files.none { it.exists() })
        assertNull(GlobalContext.get().get<CredentialsStore>().whoami)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EntryActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        welcome = Robolectric.buildActivity(EntryActivity::class.java, next).setup()
        assertFalse(welcome!!.get().isFinishing)
    }

    @Test
    fun logoutFromHome() = logOutFrom(R.id.navigation_home)

    @Test
    fun logoutFromMore() = logOutFrom(R.id.navigation_more)

    @Test
    fun aReplyWithoutWhoamiLeavesTheMainScreen() {
        val activity = openDemoMainScreen().also { main = it }.get()
        val koin = GlobalContext.get()
        // The interceptor as the real network module adds it (the demo graph answers from assets); the second
        // interceptor stands in for the server.
        val client = OkHttpClient.Builder()
            .addInterceptor(SessionExpiryInterceptor(koin.get(), koin.get()))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()

        client.newCall(Request.Builder().url("https://portal.insurance.example/api").build()).execute().close()

        assertEquals(EntryActivity::class.java.name, nextStarted(activity)?.component?.className)
        assertTrue(activity.isFinishing)
        assertNull(koin.get<CredentialsStore>().whoami)
    }
}
