/*
 * Handles a password change required during login. submitPassword sends the new and the repeated
 * password through LoginApi on the io scheduler and passes the response to the inherited
 * processResponse, or any error to handleError.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import androidx.databinding.ObservableField
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.auth.LoginState
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import app.config.AppConfigRepository
import login.api.LoginApi

class PasswordChangeViewModel(
    private val loginService: LoginApi,
    authService: CredentialsStore,
    appConfigRepository: AppConfigRepository,
    errorHandler: AppErrorMapper
) : BaseAuthViewModel(authService, appConfigRepository, errorHandler) {
    private val stage = LoginState.PasswordChangeRequired
    val newPasswordField = ObservableField("")
    val repeatPasswordField = ObservableField("")

    override val initialState: LoginState get() {
        return stage
    }

    fun submitPassword() {
        Timber.d("Sending set password request")
        val newPassword = newPasswordField.get()
        val repeatedPassword = repeatPasswordField.get()

        // Both fields must be non-null for anything to happen, and the two values are sent as
        // given without being compared here.
        if (newPassword != null && repeatedPassword != null) {
            loading.postValue(true)
            clearAlert()
            // Besides clearAlert, an explicit Hidden state is posted to alertEvents before the
            // request starts.
            alertEvents.postValue(AlertBar.AlertState.Hidden)
            addDisposable(loginService.sendNewPassword(loginUrl, "", newPassword, repeatedPassword, "Submit", true)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.postValue(false)
                    processResponse(it)
                }) {
                    handleError(it)
                })
        }
    }

    companion object
}
