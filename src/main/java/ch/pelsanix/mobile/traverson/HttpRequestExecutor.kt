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
     * Throws IllegalArgumentException on null, so POST, PATCH and PUT always need a body.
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
            headerBuilder.a(it.key, it.value)
        }
        val requestBuilder = Request.Builder()
            .i(headerBuilder.f())
            .u(url)

        // DELETE and GET ignore requestBody; GET leaves the builder unchanged.
        when (method) {
            HttpMethod.POST -> requestBody.applyBody { requestBuilder.l(this) }
            HttpMethod.PATCH -> requestBody.applyBody { requestBuilder.k(this) }
            HttpMethod.PUT -> requestBody.applyBody { requestBuilder.m(this) }
            HttpMethod.DELETE -> requestBuilder.e()
            else -> {
            }
        }

        // Runs the call synchronously on the calling thread through Firebase Performance's OkHttp
        // wrapper.
        val response = FirebasePerfOkHttpClient.execute(client.a(requestBuilder.b()))
        // A failed status check throws HttpStatusException holding the response, so no body is
        // returned.
        if (!response.J()) {
            throw HttpStatusException(response)
        }

        // A missing body throws IOException instead of returning null.
        val str = response.b()?.s()
        return str ?: throw IOException("Response body is empty")
    }
}
