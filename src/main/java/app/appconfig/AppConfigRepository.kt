package app.appconfig

import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import ch.pelsanix.mobile.myhelsana.service.demo.DemoJsonLoader
import ch.pelsanix.mobile.myhelsana.service.demo.DemoLatency
import ch.pelsanix.mobile.myhelsana.service.demo.FileResolver
import io.reactivex.Single as n_2

class AppConfigRepository(private val fileResolver: FileResolver) : AppConfigApi {

    /**
     * The url is never read; every call loads appconfig.json through DemoJsonLoader with the given
     * resolver.
     */
    override fun fetchAppConfig(url: String): n_2<AppConfigDto> {
        return n_2.defer {
                    n_2.just(DemoJsonLoader.loadJson(fileResolver, "appconfig.json", AppConfigDto::class.java))
                }
            .let(DemoLatency.createTransformer())
    }
}
