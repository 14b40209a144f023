/*
 * Loads the app config and wraps it in AppConfigLoadResult. With no remote info URL, it maps the
 * repository's observed config directly. Otherwise it chains observeConfig into loadCachedConfig
 * and retries once. If that also fails, it reports the error and falls back to the observed
 * config, marking whether the failure was a 404.
 */
package app.appconfig2

import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.domain.usecase.appconfig.InvalidAppConfigException
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import io.reactivex.exceptions.CompositeException
import io.reactivex.Observable
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

class AppConfigLoadUseCase(
  private val environment: Environment,
  private val appConfigRepository: AppConfigRepository,
  private val crashReporter: CrashReporter
) {

  fun load(): Observable<AppConfigLoadResult> {
    Timber.d("Loading app config")

    // An empty infoUrl skips the remote path, so is404 is always false here.
    if (environment.infoUrl.isEmpty()) {
      Timber.d("No remote config url configured -> loading local app config")
      return appConfigRepository.observeConfig().map { appConfig -> AppConfigLoadResult(appConfig, false) }
    }

    return appConfigRepository.observeConfig()
        .flatMap { appConfigRepository.loadCachedConfig() }
        .map { appConfig ->
          AppConfigLoadResult(appConfig, false)
        }
        .retry(1)
        .doOnNext {
          Timber.d("Loaded remote app config")
        }
        .onErrorResumeNext { throwable: Throwable ->
          reportRemoteFailure(throwable)
          Timber.d("Error while loading remote app config -> falling back to local app config")
          // The flag is taken from the final error, so the caller can react to a missing remote
          // config.
          return@onErrorResumeNext appConfigRepository.observeConfig().map { appConfig ->
            AppConfigLoadResult(appConfig, isNotFoundError(throwable))
          }
        }
  }

  private fun reportRemoteFailure(e: Throwable) {
    Timber.e(e, "Could not load remote config")
    // IO errors are only logged; any other error is also recorded, wrapped in
    // InvalidAppConfigException.
    if (e !is IOException) {
      crashReporter.recordException(InvalidAppConfigException(e))
    }
  }

  /**
   * Searches composite errors recursively: a CompositeException holding an IOException and an HTTP
   * 404 yields true.
   */
  private fun isNotFoundError(throwable: Throwable): Boolean = if (throwable is CompositeException) {
    throwable.exceptions.map { isNotFoundError(it) }.contains(true)
  } else {
    throwable is HttpException && throwable.code() == 404
  }
}
