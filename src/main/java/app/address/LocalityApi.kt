package app.address

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2
import ch.pelsanix.mobile.myhelsana.data.address.LocalityDto
import io.reactivex.Single

/**
 * Each quoted name belongs to the parameter after it. Every value, even maxResults, is passed as a
 * String, so callers format numbers themselves.
 */
interface LocalityApi {
    @f_2
    fun searchLocalities(
        @y_2 url: String,
        @t_2("method") method: String,
        @t_2("searchStr") searchString: String,
        @t_2("searchType") type: String,
        @t_2("maxNrOfResults") maxResults: String,
        @t_2("returnPostalCodeAndLocality") plzAndLocality: String
    ): Single<LocalityDto>
}
