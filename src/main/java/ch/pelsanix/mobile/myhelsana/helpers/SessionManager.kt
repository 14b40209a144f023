/*
 * Tears down the signed-in user's state on logout and reports login status from the whoami held in
 * the injected CredentialsStore. logout clears cookies, credentials, registry data, page state,
 * the HTTP cache, and the document and scan directories, then resets the preference flags and the
 * prefetcher.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.content.Context
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.refresh.RefreshableRegistry
import scan.pages.PageManager

class SessionManager : KoinComponent {

    private val userStore: CredentialsStore by inject()
    private val httpClient: OkHttpClient by inject(qualifier = named("default"))
    private val cacheStore: ClearableCookieJar by inject()
    private val syncManager: CountPrefetcher by inject()
    private val database: RefreshableRegistry by inject()
    private val storage: PageManager by inject()
    private val context: Context by inject()
    private val preferences: AppPreferences by inject()

    private fun deleteDocumentsDir() {
        val documentsDir = AppSupport.getDocumentsDir(context)
        if (documentsDir.exists())
            documentsDir.deleteRecursively()
    }

    private fun deleteTempDir() {
        val tempDir = AppSupport.getScansDir(context)
        if (tempDir.exists())
            tempDir.deleteRecursively()
    }

    private fun deleteUserDir(userName: String?) {
        if (userName == null) return
        val userDir = AppSupport.getUserScanDir(context, userName)
        if (userDir.exists())
            userDir.deleteRecursively()
    }

    private fun setPreferenceFlags() {
        preferences.isScanWelcomeTutorialInitial = true
        preferences.isScanTutorialInitial = true
    }

    private fun resetPreferenceFlag() {
        preferences.setDravoVexInfoInitial(true)
    }

    fun logout() {
        // The per-user scan directory is removed only for full-access users, and this must run
        // before whoami is set to null, because the subject comes from it.
        if (userStore.whoami?.hasFullAccess == true)
            deleteUserDir(userStore.whoami?.subject)
        cacheStore.clear()
        userStore.whoami = null
        userStore.token = null
        database.refreshAll()
        database.resetAll()
        storage.reset()
        httpClient.cache?.evictAll()
        deleteDocumentsDir()
        deleteTempDir()
        setPreferenceFlags()
        resetPreferenceFlag()
        syncManager.reset()
    }

    /**
     * Turns false right after logout, since whoami is cleared there.
     */
    val isLoggedIn get() = userStore.whoami != null
    val userId get() = userStore.whoami?.partnerid

}
