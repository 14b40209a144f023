/*
 * Enforces a logged-in session around each call. It rejects requests before sending them when no
 * session exists, and it ends the session when a successful response lacks a whoami header. Both
 * paths post to one logout event that is shared by all instances.
 */
package ch.pelsanix.mobile.myhelsana.interceptor

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.SessionManager
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.myPelsanix.R
import app.log.AppLog
import okhttp3.Interceptor
import okhttp3.Response

class SessionExpiryInterceptor(
    private val sessionManager: SessionManager,
    private val deviceService: DeviceService
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Fails before touching the network; the logout event is posted to the main thread before
        // the exception reaches the caller.
        if (!sessionManager.isLoggedIn) {
            AppLog.log("no session -> logging out")
            logoutEvent.postNullValue()
            throw NotLoggedInException("Not logged in")
        }

        val response = chain.proceed(request)
        // Only successful responses count here, so an error status without whoami does not log the
        // user out. The response is still returned to the caller after logout and the toast.
        if (response.header("whoami") == null && response.isSuccessful) {
            AppLog.log("response contains no whoami -> logging out")
            sessionManager.logout()
            logoutEvent.postNullValue()
            deviceService.toastResource(R.string.general_error_sessionexpired)
        }
        return response
    }

    companion object {
        /**
         * This is a single static event, so the UI can observe logouts from any interceptor
         * instance.
         */
        private val logoutEvent = SingleEventLiveData<Void>()

        fun getLogoutEvent() = logoutEvent
    }
}
