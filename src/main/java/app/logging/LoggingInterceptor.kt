/*
 * Provides an OkHttp interceptor that hands each request on through the chain and returns whatever
 * response comes back; Builder creates one from a Context alone.
 */
package app.logging

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor(
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
    alwaysReadResponseBody: Any? = null,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Passes the request on unchanged.
        return response
    }

    class Builder(private val context: Context) {
        fun build(): LoggingInterceptor = LoggingInterceptor(context)
    }
}
