package app.config

import app.refresh.Refreshable
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigRepository as AppConfig
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigModel
import io.reactivex.Observable

/**
 * As a Refreshable, the cached config can be cleared or reset through the refresh mechanism.
 */
interface AppConfigRepository : Refreshable {

    val config: AppConfig

    /**
     * Returns the locally stored or bundled app config and keeps it as the cached one.
     */
    fun observeConfig(): Observable<AppConfigModel>

    /**
     * Counterpart of loadCachedConfig that fetches the remote config again instead of reusing it.
     */
    fun reloadConfig(): Observable<AppConfigModel>

    /**
     * Returns the cached remote app config without reloading it.
     */
    fun loadCachedConfig(): Observable<AppConfigModel>
}
