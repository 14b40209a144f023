/*
 * Drives the username and password step and adds optional biometric handling. The constructor
 * reads preferences once to fix biometric availability and the enabled flag. startMtanLogin resets
 * the session, fetches the language page and then posts the credentials, and processResponse in
 * the base class decides the outcome. The publishResult override can hold a finished login back
 * and emit biometricLoginEvent. continuePendingLogin later releases the held result and stores the
 * user's choice. applyCredentials fills the fields from saved credentials and marks them as
 * already known, so those logins skip the question.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import io.reactivex.schedulers.Schedulers
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.auth.LoginState
import app.config.AppConfigRepository
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.AnalyticsEvent
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.BiometricAuthHelper
import ch.pelsanix.mobile.myhelsana.helpers.Credentials
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.SessionManager
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState
import login.api.LoginApi

class LoginViewModel(
    private val sessionManager: SessionManager,
    private val languageService: Localization,
    private val loginService: LoginApi,
    private val mtanSmsModel: MtanSmsModel,
    authService: CredentialsStore,
    appConfigRepository: AppConfigRepository,
    private val biometricAuthHelper: BiometricAuthHelper,
    errorHandler: AppErrorMapper,
    private val prefs: AppPreferences,
    private val analytics: AnalyticsTracker,
): BaseAuthViewModel(
    authService,
    appConfigRepository,
    errorHandler
) {

    override val initialState = LoginState.UserCredentials

    val loadingState = MutableLiveData<Boolean>()
    val biometricEnabledState = MutableLiveData<Boolean>()
    val biometricAvailable = MutableLiveData<Boolean>()

    val biometricPromptEvent = SingleEventLiveData<Void>()
    val biometricLoginEvent = SingleEventLiveData<Void>()
    val loginUrlEvent = SingleEventLiveData<String>()

    val usernameField = ObservableField("")
    val passwordField = ObservableField("")

    private var pendingResult: LoginResult? = null
    private var lastCredentials: Credentials? = null
    /**
     * Fixed at construction, so publishResult never offers biometrics when support was missing at
     * start, even if it appears later.
     */
    private val biometricAvailableAtStart: Boolean

    init {
        if (prefs.isAutoLogin) {
            loadingState.value = true
            passwordField.set("")
        }

        // The helper's return value is the support flag. If support is missing, the preference is
        // forced off before it is read back on the next lines.
        val hasBiometricSupport = biometricAuthHelper.clearCredentialsIfUnavailable()
        biometricAvailableAtStart = hasBiometricSupport
        biometricAvailable.value = hasBiometricSupport

        if (!hasBiometricSupport) {
            prefs.isBiometricAuthEnabled = false
        }

        val biometricEnabled = prefs.isBiometricAuthEnabled
        biometricEnabledState.value = biometricEnabled
        if (biometricEnabled && biometricAuthHelper.hasStoredCredentials()) {
            biometricPromptEvent.clearValue()
        }
    }

    val isLoading: Boolean
        get() = loadingState.value ?: false
    val isBiometricEnabled: Boolean
        get() = prefs.isBiometricAuthEnabled

    /**
     * An unchanged value is a no-op. Disabling also drops the stored credentials and
     * lastCredentials, so a later enable can ask again even for the same credentials.
     */
    fun setBiometricEnabled(enabled: Boolean) {
        if (enabled == prefs.isBiometricAuthEnabled) return
        prefs.isBiometricAuthEnabled = enabled
        if (!enabled) {
            biometricAuthHelper.clearCredentials()
            lastCredentials = null
        }
        biometricEnabledState.value = enabled
    }

    fun emitLoginUrl() {
        val url = loginUrl
        // For example, the language code de gives "<loginUrl>?language=de".
        loginUrlEvent.postValue("$url?language=${languageService.getLanguageCode()}")
    }

    fun startMtanLogin() {
        AppLog.log("Requesting mtan: loginUrl = $loginUrl")
        // The session and SMS state are reset before the fields are read. A null field then
        // returns before loading is set.
        sessionManager.logout()
        mtanSmsModel.clear()
        val username = usernameField.get() ?: return
        val password = passwordField.get() ?: return

        loading.postValue(true)
        clearAlert()
        alertEvents.postValue(AlertState.Hidden)

        // Because subscribeOn and retry(1L) come after flatMap, the whole chain runs on io, and
        // one failure re-runs both requests, language page included.
        addDisposable(
            loginService
                .fetchLanguagePage(loginUrl, languageService.getLanguageCode(), true)
                .flatMap { _ ->
                    loginService.sendCredentials(
                        loginUrl,
                        "",
                        password,
                        username,
                        "UserCredentials",
                        true
                    )
                }
                .subscribeOn(Schedulers.io())
                .retry(1L)
                .subscribe(
                    { response ->
                        loading.postValue(false)
                        processResponse(response)
                    },
                    { error ->
                        handleError(error)
                    }
                )
        )
    }

    override fun publishResult(result: LoginResult) {
        val currentCredentials = Credentials(
            usernameField.get() ?: "",
            passwordField.get() ?: ""
        )

        // Credentials equal to those last set by applyCredentials mean a biometric login, so the
        // question is skipped.
        val canAskBiometric = prefs.isBiometricAuthEnabled &&
                biometricAvailableAtStart &&
                currentCredentials != lastCredentials

        // Only these three states hold a result back. Others, such as AuthError or
        // PasswordChangeRequired, are published at once.
        val isLoginFlowComplete = result.state in listOf(LoginState.mTAN, LoginState.OTP, LoginState.LoggedIn)

        if (isLoginFlowComplete && canAskBiometric) {
            // hold the result back until the biometric question is answered
            pendingResult = result
            biometricLoginEvent.postNullValue()
        } else {
            super.publishResult(result)
        }
        // Tracked for every result, whether held or published. The event reflects the preference
        // at this moment, before continuePendingLogin may change it.
        analytics.trackEvent(
            event = if (prefs.isBiometricAuthEnabled) {
                AnalyticsEvent.LOGIN_WITH_BIOMETRICS
            } else {
                AnalyticsEvent.LOGIN_WITHOUT_BIOMETRICS
            },
        )
    }

    /**
     * The held result is published at most once, and the preference is updated even when nothing
     * was pending.
     */
    fun continuePendingLogin(enableBiometrics: Boolean) {
        pendingResult?.let { super.publishResult(it) }
        pendingResult = null
        prefs.isBiometricAuthEnabled = enableBiometrics
    }

    fun applyCredentials(credentials: Credentials) {
        // Set before startMtanLogin so that publishResult sees matching credentials and publishes
        // without asking about biometrics.
        lastCredentials = credentials
        usernameField.set(credentials.username)
        passwordField.set(credentials.password)
        startMtanLogin()
    }
}
