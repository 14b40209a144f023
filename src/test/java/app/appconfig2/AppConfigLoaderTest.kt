/*
 * Checks which state AppConfigLoader reports when fetching the remote config always fails. The
 * repository gets an API whose every fetch errors, and the load use case and loader sit on top of
 * it, so only a locally held config can decide the result. Tests that need another config first
 * write an edited copy of the bundled prod config into filesDir under the current stage's name,
 * then take the loader's first emitted state.
 */
package app.appconfig2

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.appconfig.AppConfigApi
import app.config.AppConfigRepositoryImpl
import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import ch.pelsanix.mobile.myhelsana.helpers.AppLocalization
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.ResourceFileStore
import ch.pelsanix.mobile.myhelsana.helpers.VersionTypeAdapterFactory
import ch.pelsanix.myPelsanix.R
import com.google.gson.GsonBuilder
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException

/** The config gate with the network out of reach: the bundled config, or the one stored last, decides. */
@RunWith(RobolectricTestRunner::class)
class AppConfigLoaderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val environment = Environment(AppPreferences(context))

    private val offline = object : AppConfigApi {
        // Every fetch fails with an IOException, so no load in this class ever receives a remote
        // config.
        override fun fetchAppConfig(url: String) = Single.error<AppConfigDto>(IOException("offline"))
    }
    private val repository = AppConfigRepositoryImpl(environment, ResourceFileStore(context), offline, AppLocalization(context),
        GsonBuilder().registerTypeAdapterFactory(VersionTypeAdapterFactory()).create(), RefreshableRegistry())
    private val loadUseCase = AppConfigLoadUseCase(environment, repository, CrashReporter)

    /**
     * blockingFirst waits for the loader's first emitted state and returns it; any later emissions
     * are not looked at.
     */
    private fun load(): AppConfigState = AppConfigLoader(context, loadUseCase).load().blockingFirst()

    /** Stores a copy of the bundled prod config (this build's stage) with one text replaced. */
    private fun storeLocalConfig(from: String, to: String) {
        // Kotlin's reader() decodes the raw resource as UTF-8.
        val bundled = context.resources.openRawResource(R.raw.appconfig_prod).reader().readText()
        // The file name carries the current stage, so the loader finds it as that stage's config.
        // replace changes every occurrence; if the text is not found, the stored copy equals the
        // bundled config and the test's assertion fails.
        File(context.filesDir, "appconfig_${environment.stage}.json").writeText(bundled.replace(from, to))
    }

    @Test
    fun bundledConfigLetsThisVersionIn() {
        // An is-check, because Success carries data, while UpdateRequired below is compared by
        // equality.
        assertTrue(load() is AppConfigState.Success)
    }

    @Test
    fun newerMinimumVersionRequiresUpdate() {
        // The text to replace includes the following key, so only the minVersion entry directly
        // before unsupportedVersions changes: its 1.0.0 becomes 3.0.0.
        storeLocalConfig("\"minVersion\": \"1.0.0\", \"unsupportedVersions\"", "\"minVersion\": \"3.0.0\", \"unsupportedVersions\"")
        assertEquals(AppConfigState.UpdateRequired, load())
    }

    @Test
    fun anInstalledVersionBelowTheMinimumRequiresUpdate() {
        // Robolectric's mutable package info lowers the installed versionName to 0.9.0, below the
        // 1.0.0 minimum the bundled config holds, with no stored config involved.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "0.9.0"
        assertEquals(AppConfigState.UpdateRequired, load())
    }

    @Test
    fun backendDownMeansMaintenance() {
        // Only the backend status changes; the version check still passes, so the status alone
        // must lead to maintenance.
        storeLocalConfig("\"status\": \"up\"", "\"status\": \"down\"")
        assertTrue(load() is AppConfigState.BackendMaintenance)
    }
}
