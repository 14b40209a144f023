/*
 * Serves the app configuration by parsing appconfig.json through the file resolver, ignoring the
 * url argument, and delays delivery with the demo latency transformer.
 */
package app.appconfig

import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import ch.pelsanix.mobile.myhelsana.service.demo.DemoJsonLoader
import ch.pelsanix.mobile.myhelsana.service.demo.DemoLatency
import ch.pelsanix.mobile.myhelsana.service.demo.FileResolver
import io.reactivex.Single

class AppConfigRepository(private val fileResolver: FileResolver) : AppConfigApi {

    override fun fetchAppConfig(url: String): Single<AppConfigDto> {
        // Defer postpones reading the file until subscription, so each subscriber reloads it and a
        // load failure arrives as an error signal.
        return Single.defer {
                    Single.just(DemoJsonLoader.loadJson(fileResolver, "appconfig.json", AppConfigDto::class.java))
                }
            .let(DemoLatency.createTransformer())
    }
}
