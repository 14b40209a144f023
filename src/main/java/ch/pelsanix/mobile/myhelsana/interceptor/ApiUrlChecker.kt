/*
 * Decides whether a URL targets the backend by checking that it begins with the base URL of the
 * current stage from preferences.
 */
package ch.pelsanix.mobile.myhelsana.interceptor

import android.content.Context
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences

class ApiUrlChecker(context: Context) {

    private val configLazy = lazy { AppPreferences(context.applicationContext) }
    private val config by configLazy

    /**
     * Preferences are built on first use, so the stage is read from the already created
     * preferences object on every check.
     */
    fun isApiUrl(url: String): Boolean = url.startsWith(config.currentStage.baseUrl)
}
