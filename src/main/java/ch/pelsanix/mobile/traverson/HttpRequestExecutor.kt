/*
 * Sends one synchronous OkHttp request per resolve call, through Firebase Performance's OkHttp
 * wrapper, and returns the response body as a string.
 */
package ch.pelsanix.mobile.traverson

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.HashMap
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpRequestExecutor(private val client: OkHttpClient) : RequestExecutor {
    /**
     * Runs the action on a non-null receiver and throws IllegalArgumentException otherwise, so
     * POST, PATCH and PUT require a body.
     */
    private inline fun <T> (T?).applyBody(action: T.() -> Unit) {
        this?.let(action)
            ?: throw IllegalArgumentException("Value must not be null")
    }

    @Throws(IOException::class)
    override fun resolve(
        url: String,
        method: HttpMethod,
        headers: HashMap<String, String>,
        requestBody: RequestBody?
    ): String {
        val headerBuilder = Headers.Builder()
        headers.forEach {
            headerBuilder.add(it.key, it.value)
        }
        val requestBuilder = Request.Builder()
            .headers(headerBuilder.build())
            .url(url)

        // GET falls into the empty branch and keeps the builder's default method, and a body
        // passed with GET or DELETE is ignored.
        when (method) {
            HttpMethod.POST -> requestBody.applyBody { requestBuilder.post(this) }
            HttpMethod.PATCH -> requestBody.applyBody { requestBuilder.patch(this) }
            HttpMethod.PUT -> requestBody.applyBody { requestBuilder.put(this) }
            HttpMethod.DELETE -> requestBuilder.delete()
            else -> {
            }
        }

        val response = FirebasePerfOkHttpClient.execute(client.newCall(requestBuilder.build()))
        if (!response.isSuccessful) {
            response.close()
            // HttpStatusException is unchecked and not an IOException, so callers catching only
            // IOException miss non-2xx responses.
            throw HttpStatusException(response)
        }

        val str = response.body?.string()
        return str ?: throw IOException("Response body is empty")
    }
}
