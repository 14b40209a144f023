/*
 * Turns an unsuccessful OkHttp response into an unchecked exception with a message like "HTTP 404
 * Not Found".
 */
package ch.pelsanix.mobile.traverson

import okhttp3.Response

open class HttpStatusException(private val response: Response) : RuntimeException(formatMessage(response)) {
    val statusCode get() = response.code
    companion object {
        private fun formatMessage(response: Response) = "HTTP ${response.code} ${response.message}"
    }
}
