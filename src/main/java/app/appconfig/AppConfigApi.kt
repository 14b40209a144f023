/*
 * Retrofit endpoint that fetches the app configuration from a full URL given per call, as an Rx
 * Single.
 */
package app.appconfig

import retrofit2.http.GET
import retrofit2.http.Url
import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import io.reactivex.Single

interface AppConfigApi {

    @GET
    fun fetchAppConfig(@Url url: String): Single<AppConfigDto>
}
