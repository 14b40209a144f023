/*
 * Stamps every outgoing request with the app's user-agent string before passing it on.
 */
package ch.pelsanix.mobile.myhelsana.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent that is already present instead of adding a second one.
        val newRequest = chain.request().newBuilder()
            .header("User-Agent", UserAgentProvider.getUserAgent())
            .build()
        return chain.proceed(newRequest)
    }
}
