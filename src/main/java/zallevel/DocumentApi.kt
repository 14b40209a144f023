package zallevel

import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Public API for downloading pdf files as response body.
 */
interface DocumentApi {

    /**
     * Fetches the pdf found at the given [url].
     */
    @f_2
    fun fetchPdf(@y_2 url: String): Single<ResponseBody>
}
