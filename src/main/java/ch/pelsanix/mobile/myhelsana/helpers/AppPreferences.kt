package ch.pelsanix.mobile.myhelsana.helpers

import android.content.Context
import android.content.SharedPreferences
import ch.pelsanix.mobile.myhelsana.helpers.Environment.Stage
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.myPelsanix.R

/**
 * Typed accessors over one private preferences file. Setters use apply(), which updates memory at
 * once and writes to disk asynchronously.
 */
class AppPreferences(private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("ch.pelsanix.mobile.myhelsana.prefs", Context.MODE_PRIVATE)

    /**
     * Holds the current "scan tutorial" mode.
     */
    var isScanTutorial: Boolean
        get() = prefs.getBoolean("scanTutorial", true)
        set(value) {
            prefs.edit().putBoolean("scanTutorial", value).apply()
        }

    /**
     * Define, if user has seen the scan tutorial initially.
     */
    var isScanTutorialInitial: Boolean
        get() = prefs.getBoolean("scanTutorialInitial", true)
        set(value) {
            prefs.edit().putBoolean("scanTutorialInitial", value).apply()
        }

    /**
     * Defaults to true until something stores false.
     */
    var isReviewNotShown: Boolean
        get() = prefs.getBoolean("reviewNotShown", true)
        set(value) {
            prefs.edit().putBoolean("reviewNotShown", value).apply()
        }

    /**
     * Define, if user has seen the scan welcome tutorial.
     */
    var isScanWelcomeTutorialInitial: Boolean
        get() = prefs.getBoolean("scanWelcomeTutorialInitial", true)
        set(value) {
            prefs.edit().putBoolean("scanWelcomeTutorialInitial", value).apply()
        }

    /**
     * Define, if user has seen the acute advice information initially.
     */
    fun setDravoVexInfoInitial(value: Boolean) {
        prefs.edit().putBoolean("dravoVexInfoInitial", value).apply()
    }

    /**
     * Holds the current "scan welcome tutorial" mode.
     */
    var isScanWelcomeTutorial: Boolean
        get() = prefs.getBoolean("scanWelcomeTutorial", true)
        set(value) {
            prefs.edit().putBoolean("scanWelcomeTutorial", value).apply()
        }

    /**
     * Indicates whether auto login is enabled.
     */
    var isAutoLogin: Boolean
        get() = prefs.getBoolean("autoLogin", false)
        set(value) {
            prefs.edit().putBoolean("autoLogin", value).apply()
        }

    /**
     * Indicates, that the user has opted in for the biometric authentication setting.
     */
    var isBiometricAuthEnabled: Boolean
    get() = prefs.getBoolean("biometricAuthEnabled", false)
    set(value) {
        prefs.edit().putBoolean("biometricAuthEnabled", value).apply()
    }

    /**
     * Get the stored stage from preferences, defaulting to DEVELOPMENT
     */
    private fun readStoredStage(): Stage {
        val defaultStage = Stage.DEVELOPMENT

        // getString can still return null, which the elvis also maps to the default stage.
        val name = prefs.getString("currentStage", defaultStage.name) ?: defaultStage.name
        // valueOf throws IllegalArgumentException if the stored name matches no Stage constant.
        return Stage.valueOf(name)
    }

    /**
     * Returns the stage matching the "prod" flavor, otherwise the stored [stage]
     */
    var currentStage: Stage
        get() {
            // Branches are checked in order; the first flavor whose value equals "prod" decides,
            // and the stored stage is then not read.
            return when {
                MainApplication.Flavor.PROD.value == "prod" -> Stage.PROD
                MainApplication.Flavor.CROWD.value == "prod" -> Stage.CROWD
                MainApplication.Flavor.LOCAL.value == "prod" -> Stage.LOCAL
                else -> readStoredStage()
            }
        }
        /**
         * Stores a value in preferences
         */
        set(value) {
            // Written even when a flavor match makes the getter ignore the stored value.
            prefs.edit().putString("currentStage", value.name).apply()
        }

    /**
     * holds the current action counter
     */
    var actionCount: Int
        get() = prefs.getInt("actionCount", 0)
        set(value) {
            // Reads 0 until a value has been stored.
            prefs.edit().putInt("actionCount", value).apply()
        }

    /**
     * holds the date when the user accepted the MEDI24 terms
     */
    var medi24TermsAcceptDate: Long
        get() = prefs.getLong("medi24TermsAcceptDate", 0)
        set(value) {
            // A getter result of 0 means no acceptance has been stored.
            prefs.edit().putLong("medi24TermsAcceptDate", value).apply()
        }

    /**
     * holds the current presentation mode
     */
    var isPresentationMode: Boolean
        get() = prefs.getBoolean("presentationMode", false)
        set(value) {
            prefs.edit().putBoolean("presentationMode", value).apply()
        }

    /**
     * holds the stored "show review" date
     */
    var showReviewDate: Long
    get() = prefs.getLong("showReviewDate", 0)
    set(value) {
        // A getter result of 0 means no date has been stored.
        prefs.edit().putLong("showReviewDate", value).apply()
    }

    /**
     * The host of the LOCAL stage, e.g. "http://127.0.0.1:8080": the local backend on this machine
     * (README, "Local backend"); the string local_stage_host until one is stored.
     */
    var localStageHost: String
        get() = prefs.getString("localStageHost", null) ?: context.getString(R.string.local_stage_host)
        set(value) {
            prefs.edit().putString("localStageHost", value).apply()
        }
}
