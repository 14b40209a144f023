/*
 * Sends the activation code from the bound field to the login endpoint on the io scheduler and
 * passes the HTML reply to the shared processResponse. Errors go to handleError.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import io.reactivex.schedulers.Schedulers
import androidx.databinding.ObservableField
import app.auth.LoginState
import app.config.AppConfigRepository
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import login.api.LoginApi

class ActivationCodeViewModel(
    authService: CredentialsStore,
    private val loginService: LoginApi,
    appConfigRepository: AppConfigRepository,
    errorHandler: AppErrorMapper
): BaseAuthViewModel(
    authService,
    appConfigRepository,
    errorHandler
) {

    /**
     * Replies that still resolve to ActivationCode keep this screen and only show scraped alerts
     * or info. Any other state is published as a LoginResult.
     */
    override val initialState = LoginState.ActivationCode

    val activationCode = ObservableField("")

    fun submitActivationCode() {
        AppLog.log("Sending activation code")
        loading.postValue(true)
        clearAlert()
        val activationCode = activationCode.get() ?: return
        addDisposable(loginService.sendPasswordCode(loginUrl, "", activationCode, "", true)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    loading.postValue(false)
                    // The loading flag is cleared before parsing, so the spinner stops whether the
                    // state moves on or stays.
                    processResponse(response)
                },
                { error ->
                    handleError(error)
                }
            ))
    }
}
