package ch.pelsanix.mobile.myhelsana.interceptor

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A successful reply without whoami ends the session and signals the logout; no session fails before the call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SessionExpiryInterceptorTest {
    private val koin = GlobalContext.get()
    private val credentials = koin.get<CredentialsStore>()
    private var logouts = 0
    private val logoutObserver = androidx.lifecycle.Observer<Void?> { logouts++ }

    /** The logout event is app-wide: an observer left behind would take the next test's events. */
    @After
    fun stop() {
        SessionExpiryInterceptor.getLogoutEvent().removeObserver(logoutObserver)
        stopKoin()
    }

    private fun call(whoami: String?): Response {
        // The second interceptor stands in for the server.
        val client = OkHttpClient.Builder()
            .addInterceptor(SessionExpiryInterceptor(koin.get(), koin.get()))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .apply { whoami?.let { header("whoami", it) } }.body("{}".toResponseBody()).build()
            }.build()
        return client.newCall(Request.Builder().url("https://portal.insurance.example/api").build()).execute()
    }

    @Test
    fun replyWithoutWhoamiLogsOut() {
        SessionExpiryInterceptor.getLogoutEvent().observeForever(logoutObserver)
        shadowOf(Looper.getMainLooper()).idle() // and a value an earlier test's background request posted
        logouts = 0 // a new observer first gets the app-wide event's last value, which an earlier test may have set
        credentials.whoami = UserSessionStore.demoUser

        call("token").close()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(credentials.whoami)
        assertEquals(0, logouts)

        call(null).close()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(credentials.whoami)
        assertEquals(1, logouts)

        val refused = runCatching { call("token") }.exceptionOrNull()
        assertEquals(NotLoggedInException::class, refused?.let { it::class })
        // The refusal posts the logout too; left undelivered, the app-wide event would post nothing in later tests.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, logouts)
    }
}
