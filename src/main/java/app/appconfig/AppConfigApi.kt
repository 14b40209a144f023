package app.appconfig

import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2
import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import io.reactivex.Single

/**
 * Each call supplies the full url to fetch the config from.
 */
interface AppConfigApi {

    @f_2
    fun fetchAppConfig(@y_2 url: String): Single<AppConfigDto>
}
