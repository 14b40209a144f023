/*
 * Exposes the app configuration repository from Koin as a global object. The repository is
 * resolved lazily on the first call to getConfig or read of appConfig, so Koin must already be
 * started by then.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigRepository as AppConfig
import app.config.AppConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Simple holder giving access to the app configuration.
 */
object AppConfigHolder : KoinComponent {
    private val configLazy: Lazy<AppConfigRepository> = inject()

    fun getConfig(): AppConfigRepository = configLazy.value

    val appConfig: AppConfig get() = getConfig().config
}
