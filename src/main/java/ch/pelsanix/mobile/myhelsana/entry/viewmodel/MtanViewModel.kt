/*
 * Handles the mTAN step of the login by taking the code from a message into mtanField and sending
 * it through LoginApi, or by requesting a new code. Both requests run on the io scheduler and post
 * loading true before they start and false on success. They hand the response to the inherited
 * processResponse, route errors to handleError and register their subscription with addDisposable.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import androidx.databinding.ObservableField
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.auth.LoginState
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import app.config.AppConfigRepository
import login.api.LoginApi

class MtanViewModel(
    authService: CredentialsStore,
    private val loginService: LoginApi,
    val mtanSmsModel: MtanSmsModel,
    appConfigRepository: AppConfigRepository,
    errorHandler: AppErrorMapper,
    prefs: AppPreferences
) : BaseAuthViewModel(authService, appConfigRepository, errorHandler) {

    private val stage = LoginState.mTAN
    val mtanField = ObservableField("")
    /**
     * Read once at construction and used as the default for setResponse's submit flag, so the
     * auto-login setting decides whether a parsed code is sent at once.
     */
    private val mtanEnabled = prefs.isAutoLogin

    override val initialState: LoginState get() {
        return stage
    }

    /**
     * With isAutoLogin true, setResponse(text) extracts the code and sends it, while
     * setResponse(text, false) only fills the field.
     */
    fun setResponse(response: String, submit: Boolean = mtanEnabled) {
        val mtan = extractMtan(response)
        mtanField.set(mtan)
        if (submit) {
            sendMtan()
        }
    }

    /**
     * Always submits, then clears the shared SMS holder.
     */
    fun submitMtan(message: String) {
        setResponse(message, true)
        mtanSmsModel.clear()
    }

    fun requestNewMtan() {
        Timber.d("Requesting new mtan")
        loading.postValue(true)
        clearAlert()
        // Both code arguments are empty, and the action label asks the server for a new mTAN.
        val disposable = loginService.sendMtanResponse(loginUrl, "", "", "Order new mTAN", true)
            .subscribeOn(Schedulers.io())
            .subscribe({
                loading.postValue(false)
                processResponse(it)
            }) {
                handleError(it)
            }
        addDisposable(disposable)
    }

    fun sendMtan() {
        Timber.d("Sending mtan")
        loading.postValue(true)
        clearAlert()
        // If the field holds null, no request is sent.
        mtanField.get()?.let { mtan ->
            val disposable = loginService.sendMtanSubmit(loginUrl, "", mtan, "", true)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.postValue(false)
                    processResponse(it)
                }) {
                    handleError(it)
                }
            addDisposable(disposable)
        }
    }

}
