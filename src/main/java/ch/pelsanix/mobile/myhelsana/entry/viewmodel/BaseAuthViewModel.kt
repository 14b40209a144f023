/*
 * Shared base for the login-step view models. A subclass sends a request, registers its
 * subscription with addDisposable and hands the returned HTML page to processResponse. That method
 * works out a LoginState from the page's form id and input names, scrapes its error and info
 * paragraphs, and then does one of two things. If the state equals the subclass's initialState, it
 * shows the scraped text. Otherwise it publishes a LoginResult. Every output uses postValue, so
 * callers may run on background threads.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.lifecycle.MutableLiveData
import app.auth.LoginState
import app.config.AppConfigRepository
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState
import ch.pelsanix.mobile.myhelsana.util.HtmlUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseAuthViewModel(
    private val authService: CredentialsStore,
    appConfigRepository: AppConfigRepository,
    private val errorHandler: AppErrorMapper
): BaseViewModel() {

    protected val loginUrl = appConfigRepository.config.loginURL.stringValue
    abstract val initialState: LoginState

    val loading = MutableLiveData(false)
    val alertEvents = MutableLiveData<AlertState>()
    val infoMessage = MutableLiveData<String?>()

    private var disposables: CompositeDisposable? = null
    val resultEvents = SingleEventLiveData<LoginResult>()

    /**
     * A non-null whoami returns LoggedIn whatever the page contains. Otherwise the form id picks
     * the state. For example, an AuthUidPwDialog form with an input named isiwebnewpw2 gives
     * PasswordChangeRequired, the same form without it gives UserCredentials, and a missing or
     * unknown id gives Undefined.
     */
    private fun determineLoginState(response: String) : LoginState {
        val state = if (authService.whoami != null) {
            LoginState.LoggedIn
        } else {
            when (parseFormId(response)) {
                "MTANDialog" -> LoginState.mTAN
                "AuthRegistrationDialog5" -> LoginState.ActivationCode
                "AuthErrorDialog" -> LoginState.AuthError
                "AuthUidPwDialog" -> {
                    parseInputNames(response).run {
                        when {
                            "isiwebnewpw2" in this -> LoginState.PasswordChangeRequired
                            else -> LoginState.UserCredentials
                        }
                    }
                }
                "AuthOTPDialog" -> LoginState.OTP
                else -> LoginState.Undefined
            }
        }
        AppLog.log("Determined new login state: $state")
        return state
    }
    /**
     * Each error paragraph is HTML-decoded, trimmed and joined by newlines, so two error
     * paragraphs become two lines. No match returns null. Paragraphs holding nested tags do not
     * match, because the capture excludes '<'.
     */
    private fun parseError(response: String): String? {
        val error = errorPattern.findAll(response)
            .map {
                HtmlUtils.fromHtml2(it.groupValues[1], FROM_HTML_MODE_LEGACY).toString().trim()
            }
            .joinToString("\n")
        AppLog.log("Parsed error: $error")
        return error.takeIf { it.isNotEmpty() }
    }
    private fun parseFormId(response: String): String? {
        val formId = formIdPattern.find(response)?.groupValues?.getOrNull(1)
        AppLog.log("Parsed form id: $formId")
        return formId
    }
    /**
     * Works like parseError but on info paragraphs, and the result feeds showInfo and
     * LoginResult.info.
     */
    private fun parseInfo(response: String): String? {
        val info = infoPattern.findAll(response).
            map {
                HtmlUtils.fromHtml2(it.groupValues[1], FROM_HTML_MODE_LEGACY).toString().trim()
            }
            .joinToString("\n")
        AppLog.log("Parsed info: $info")
        return info.takeIf { it.isNotEmpty() }
    }
    private fun parseInputNames(response: String): List<String> {
        val names = inputNamePattern.findAll(response).map { it.groupValues[1] }.toList()
        AppLog.log("Parsed input names: $names")
        return names
    }

    /**
     * Nulling the container after clearing lets a later addDisposable start a fresh one rather
     * than add to a cleared container.
     */
    override fun onCleared() {
        super.onCleared()
        disposables?.clear()
        disposables = null
    }

    fun addDisposable(disposable: Disposable) {
        // The container is created lazily, on the first registration.
        if (disposables == null) disposables = CompositeDisposable()
        disposables?.add(disposable)
    }

    /**
     * Takes the first case-insensitive "Code: " followed by exactly six digits. For example,
     * "Code: 123456" yields "123456", and a shorter number yields null.
     */
    protected fun extractMtan(response: String): String? {
        val mtan = mtanPattern.find(response)?.groupValues?.getOrNull(1)
        AppLog.log("Extracted mtan: $mtan")
        return mtan
    }
    /**
     * The raw throwable is only logged. The user sees the message that AppErrorMapper produces,
     * and loading is reset here because the success path never runs.
     */
    protected fun handleError(error: Throwable) {
        AppLog.error(error, null)
        loading.postValue(false)
        showError(errorHandler.toAppError(error).message)
    }
    protected open fun publishResult(result: LoginResult) {
        resultEvents.postValue(result)
    }
    /**
     * For example, a subclass with initialState UserCredentials that receives an AuthUidPwDialog
     * page with an error paragraph stays put and shows the alert. An MTANDialog page is instead
     * published with its info and error attached.
     */
    protected fun processResponse(response: String) {
        val state = determineLoginState(response)
        val info = parseInfo(response)
        val error = parseError(response)

        if (state == initialState) {
            if (error != null) showError(error)
            if (info != null) showInfo(info)
        }
        else publishResult(LoginResult(state, response, info, error))
    }

    fun showError(message: String) {
        alertEvents.postValue(AlertState.Alert(message))
    }
    protected fun clearAlert() {
        alertEvents.postValue(AlertState.Hidden)
    }
    fun showInfo(info: String) {
        infoMessage.postValue(info)
    }

    companion object {
        private val formIdPattern = "<form[^>]* id=\"([^\"]*)\"".toRegex(RegexOption.IGNORE_CASE)
        private val errorPattern = "<p class=\"error\">([^<]*)</p>".toRegex(RegexOption.IGNORE_CASE)
        private val infoPattern = "<p class=\"info\">([^<]*)</p>".toRegex(RegexOption.IGNORE_CASE)
        private val mtanPattern = "Code: (\\d{6})".toRegex(RegexOption.IGNORE_CASE)
        /**
         * The lazy quantifier stops at the first closing quote, so only the name value is
         * captured, even when more attributes follow.
         */
        private val inputNamePattern = "<input[^>]*name=\"([^>]+?)\"".toRegex(RegexOption.IGNORE_CASE)

    }
}
