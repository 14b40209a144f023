package zallevel

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Public API for downloading pdf files as response body.
 */
interface DocumentApi {

    /**
     * Fetches the pdf found at the given [url].
     */
    @GET
    fun fetchPdf(@Url url: String): Single<ResponseBody>
}
