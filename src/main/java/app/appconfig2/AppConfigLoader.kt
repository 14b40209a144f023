/*
 * Turns a loaded app config into an AppConfigState. load takes the use case's result. After a 404
 * fallback, it first asks Google Play whether an immediate update is available and requires an
 * update if so. Every other path goes through resolveState, which checks the installed version
 * before the backend status.
 */
package app.appconfig2

import android.content.Context
import ch.pelsanix.mobile.myhelsana.data.appconfig.enumeration.BackendStatus
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigModel
import ch.pelsanix.mobile.myhelsana.helpers.VersionChecker
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import de.skuzzle.semantic.Version
import io.reactivex.Observable
import timber.log.Timber

class AppConfigLoader(private val context: Context, private val loadAppConfigUsecase: AppConfigLoadUseCase) {

  private fun resolveState(appConfig: AppConfigModel): AppConfigState {
    return when {
      // Order matters: an unsupported version yields UpdateRequired even when the backend status
      // is DOWN.
      !isVersionSupported(appConfig) -> AppConfigState.UpdateRequired
      isBackendDown(appConfig) ->
        AppConfigState.BackendMaintenance(
            appConfig
        )
      else -> AppConfigState.Success(appConfig)
    }
  }

  private fun isBackendDown(appConfig: AppConfigModel): Boolean {
    Timber.d("Backend status: ${appConfig.status}")
    return appConfig.status == BackendStatus.DOWN
  }

  private fun checkPlayStoreUpdateFallback(fallbackAppConfig: AppConfigModel): Observable<AppConfigState> {
    Timber.d("Remote config 404 -> checking for play store update")

    return isPlayStoreUpdateAvailable()
        .map { updateAvailable ->
          if (updateAvailable) {
            Timber.d("Remote config 404 but play store update available -> require update")
            AppConfigState.UpdateRequired
          } else {
            // Without a store update, the local fallback config is judged like any other.
            resolveState(fallbackAppConfig)
          }
        }
  }

  private fun isVersionSupported(appConfig: AppConfigModel): Boolean {
    // The installed versionName must be present and parse as a semantic version such as 2.4.1, and
    // it is compared against the config's androidConfig.
    val appVersionCheck = appConfig.androidConfig
    // The version checked is read from the installed app.
    val version = Version.parseVersion(
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    )
    val supported = VersionChecker().isVersionSupported(version, appVersionCheck)
    Timber.d("Version $version supported: $supported")
    return supported
  }

  private fun isPlayStoreUpdateAvailable(): Observable<Boolean> {
    return Observable.create<Boolean> { emitter ->
      Timber.d("Checking if a play store update is available")
      // A new manager is made for each check, and its answer arrives asynchronously through the
      // task listeners below.
      val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
      appUpdateManager.appUpdateInfo.apply {
        // An update counts only when availability equals 2 and the immediate type is allowed;
        // anything else emits false.
        addOnSuccessListener { appUpdateInfo ->
          val isUpdateAvailable = appUpdateInfo.updateAvailability() == 2 &&
              appUpdateInfo.isUpdateTypeAllowed(1 /* immediate update type */)
          Timber.d("Play store update available: $isUpdateAvailable")
          emitter.onNext(isUpdateAvailable)
        }
        // A failed check emits false, so the flow continues with the fallback config instead of
        // erroring.
        addOnFailureListener { e ->
          // On failure, report that no update is available
          Timber.w(e, "Error while checking for playstore update")
          emitter.onNext(false)
        }
      }
    }
  }

  /**
   * A non-404 result is resolved synchronously; a 404 defers to the asynchronous Play check.
   */
  fun load(): Observable<AppConfigState> {
    return loadAppConfigUsecase.load()
        .flatMap<AppConfigState> { loadResult ->
          if (loadResult.is404) {
            checkPlayStoreUpdateFallback(loadResult.appConfig)
          } else {
            Observable.just(resolveState(loadResult.appConfig))
          }
        }
  }
}
