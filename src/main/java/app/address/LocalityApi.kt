/*
 * Retrofit interface for a locality search: the caller supplies the full request URL, five string
 * query parameters are appended, and the reply arrives as one LocalityDto in an RxJava Single.
 */
package app.address

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import ch.pelsanix.mobile.myhelsana.data.address.LocalityDto
import io.reactivex.Single

interface LocalityApi {
    @GET
    fun searchLocalities(
        @Url url: String,
        @Query("method") method: String,
        @Query("searchStr") searchString: String,
        @Query("searchType") type: String,
        @Query("maxNrOfResults") maxResults: String,
        @Query("returnPostalCodeAndLocality") plzAndLocality: String
    ): Single<LocalityDto>
}
