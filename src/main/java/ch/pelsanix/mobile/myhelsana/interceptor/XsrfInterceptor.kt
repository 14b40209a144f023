/*
 * Sends the XSRF token held in CredentialsStore back to the server as a request header.
 * AuthInterceptor fills that token from URL query parameters.
 */
package ch.pelsanix.mobile.myhelsana.interceptor

import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class XsrfInterceptor(private val authService: CredentialsStore) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder:Request.Builder
		val xsrf_token = authService.token

		if(xsrf_token != null) {
            // addHeader appends rather than replaces, so any X-XSRF-TOKEN header the request
            // already had stays alongside this one.
            requestBuilder = request.newBuilder().addHeader("X-XSRF-TOKEN", xsrf_token);
        } else {
            // With no stored token, the request goes out unchanged.
            requestBuilder = request.newBuilder();
        }
		
        val newRequest = requestBuilder.build()
		
        return chain.proceed(newRequest)
    }
}
