/*
 * Captures session data around each call: it stores an XSRF token taken from the outgoing URL in
 * CredentialsStore, then replaces the stored whoami with the parsed header of the response.
 */
package ch.pelsanix.mobile.myhelsana.interceptor

import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.WhoamiParser
import app.log.AppLog
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val authService: CredentialsStore,
    private val jwtParser: WhoamiParser
) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the query parameter is read; a request without it leaves any earlier stored token
        // untouched.
        val xsrf_token = request.url.queryParameter("X-XSRF-TOKEN");

        if(xsrf_token != null) {
            authService.token = xsrf_token
        }

        val response = chain.proceed(request)

        val jwtToken = response.header("whoami")

        if(jwtToken != null) {
            authService.whoami = jwtParser.parseWhoami(jwtToken)

            AppLog.log("${authService.whoami}")
        } else {
            // Clearing on a missing header keeps the stored whoami tied to the latest response.
            authService.whoami = null
        }

        return response
    }
}
