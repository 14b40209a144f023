/*
 * Abstracts sending one request and returning its body as text; the body argument defaults to
 * null.
 */
package ch.pelsanix.mobile.traverson

import okhttp3.RequestBody
import java.io.IOException
import java.util.HashMap

interface RequestExecutor {
    @Throws(IOException::class)
    fun resolve(
        url: String,
        method: HttpMethod,
        headers: HashMap<String, String>,
        requestBody: RequestBody? = null
    ): String
}
