package app.appconfig

import bk.f_2
import bk.y_2
import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import io.reactivex.Single as n_2

/**
 * Each call supplies the full url to fetch the config from.
 */
interface AppConfigApi {

    @f_2
    fun fetchAppConfig(@y_2 url: String): n_2<AppConfigDto>
}
