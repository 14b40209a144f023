/*
 * Supplies the app configuration for the current stage from three sources: a remote endpoint, a
 * JSON file saved on the device, and a raw resource bundled for each stage. Remote results come
 * through configCache and are validated, then written to the saved file and wrapped into the model
 * that becomes cachedAppConfig. Local reads prefer the saved file over the bundled resource. The
 * instance registers itself for refresh and reset on construction.
 */
package app.config

import app.appconfig.AppConfigApi
import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigRepository as AppConfig
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigModel
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigValidator
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.FileAccessor
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.myPelsanix.R
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import io.reactivex.Observable
import timber.log.Timber
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

class AppConfigRepositoryImpl(
    private val environment: Environment,
    private val resourceResolver: FileAccessor,
    private val remoteConfigService: AppConfigApi,
    private val languageService: Localization,
    private val gson: Gson,
    cacheClearer: RefreshableRegistry,
) : AppConfigRepository {

    @Volatile
    private var cachedAppConfig: AppConfigModel? = null
    /**
     * Assigned in init and replaced in onReset; it holds the remote DTO stream built by
     * fetchRemoteConfig.
     */
    private var configCache: ReloadableCache<AppConfigDto>

    init {
        cacheClearer.register(this)

        configCache = ReloadableCache { fetchRemoteConfig() }
    }

    /**
     * There is one file per stage, so a config saved under one stage is never read under another.
     */
    private val localFileName: String
        get() = "appconfig_" + environment.stage + ".json"

    private fun setCachedAppConfig(appConfig: AppConfigModel) {
        cachedAppConfig = appConfig
    }

    /**
     * Reads the local config on every call rather than returning cachedAppConfig, and replaces the
     * cache with the result.
     */
    private fun loadCachedOrLocalConfig(): Observable<AppConfigModel> {
        val appConfig = readLocalConfig()
        cachedAppConfig = appConfig
        return Observable.just(appConfig)
    }

    private fun readBundledConfig(): AppConfigModel {
        Timber.d("Reading app config from resources")

        val appConfigFile = when (environment.stage) {
            Environment.Stage.LOCAL -> R.raw.appconfig_local
            Environment.Stage.DEVELOPMENT -> R.raw.appconfig_development
            Environment.Stage.INTEGRATION -> R.raw.appconfig_integration
            Environment.Stage.PREPROD -> R.raw.appconfig_preprod
            Environment.Stage.PREPROD02 -> R.raw.appconfig_preprod02
            Environment.Stage.CROWD -> R.raw.appconfig_crowd
            Environment.Stage.PROD -> R.raw.appconfig_prod
        }
        return parseConfig(resourceResolver.openRawResource(appConfigFile))
    }

    private fun readLocalConfig(): AppConfigModel {
        val configFile = resourceResolver.openFile(localFileName)
        // Reads and writes of the saved file both lock this instance, so parsing never sees a file
        // that saveConfigFile has only half written. Without a saved file, the bundled resource is
        // used.
        return if (configFile.exists()) synchronized(this) {
            parseConfig(FileInputStream(configFile))
        } else readBundledConfig()
    }

    private fun parseConfig(inputStream: InputStream): AppConfigModel {
        val reader = JsonReader(InputStreamReader(inputStream))
        // use closes the reader and the stream under it, also when parsing fails.
        val dto: AppConfigDto = reader.use {
            gson.fromJson<AppConfigDto>(it, AppConfigDto::class.java)
        }
        validateConfig(dto)
        return AppConfigModel(dto, languageService)
    }

    private fun validateConfig(dto: AppConfigDto) {
        Timber.d("Validating app config")
        AppConfigValidator().validate(dto)
        Timber.d("Successfully validated app config")
    }

    private fun saveConfigFile(dto: AppConfigDto) {
        val json = gson.toJson(dto)
        synchronized(this) {
            resourceResolver.writeFile(localFileName, json)
        }
    }

    /** API call. */
    private fun fetchRemoteConfig(): Observable<AppConfigDto> =
        remoteConfigService.fetchAppConfig(environment.infoUrl).toObservable()

    /**
     * Validation runs before saving, so the file is written only after validateConfig returns.
     */
    private fun processRemoteConfig(dto: AppConfigDto): AppConfigModel {
        validateConfig(dto)
        saveConfigFile(dto)
        return AppConfigModel(dto, languageService)
    }

    private fun loadConfig(reload: Boolean): Observable<AppConfigModel> {
        // A blank URL yields an error stream and the cache is never touched.
        if (environment.infoUrl.isEmpty()) {
            return Observable.error(Exception("Cannot load remote app config: no URL configured"))
        }
        // True comes from reloadConfig and forces a new fetch; false comes from loadCachedConfig
        // and takes what the cache already holds.
        val reloadCacheOr = if (reload) configCache.reload() else configCache.get()
        return RxUtils.toResult(reloadCacheOr)
            .map(this@AppConfigRepositoryImpl::processRemoteConfig)
            .doOnNext(this@AppConfigRepositoryImpl::setCachedAppConfig)
    }

    /**
     * Get app config from cache.
     */
    override val config: AppConfig
        get() {
            // When the cache is null, for example right after onRefresh, it is filled from the
            // saved file or the bundled resource, so this getter may do disk I/O on the calling
            // thread.
            val appConfig = cachedAppConfig.run {
                if (this == null) {
                    Timber.d("App config not available -> loading local app config as fallback")
                    readLocalConfig().also { cachedAppConfig = it }
                } else this
            }
            return appConfig.config
        }

    /* Returns the locally stored or bundled app config */
    override fun observeConfig(): Observable<AppConfigModel> = Observable.defer {
        loadCachedOrLocalConfig()
    }

    override fun reloadConfig(): Observable<AppConfigModel> = loadConfig(true)

    /**Clears the cache of the loaded app config */
    override fun onRefresh() {
        configCache.clear()
        cachedAppConfig = null;
    }

    override fun onReset() {
        onRefresh()
        // After clearing, a fresh cache replaces the old one, so later loads start from a new
        // instance.
        configCache = ReloadableCache { fetchRemoteConfig() }
    }

    override fun loadCachedConfig(): Observable<AppConfigModel> = loadConfig(false)

}
