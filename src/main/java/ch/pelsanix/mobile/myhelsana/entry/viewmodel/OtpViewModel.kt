/*
 * Handles the OTP login step. sendOtp posts loading, clears any alert and sends the text in
 * otpField through LoginApi on the io scheduler. On success loading returns to false and the
 * response goes to the inherited processResponse, while errors go to handleError.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import androidx.databinding.ObservableField
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.auth.LoginState
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import app.config.AppConfigRepository
import login.api.LoginApi

class OtpViewModel(
    authService: CredentialsStore,
    private val loginService: LoginApi,
    appConfigRepository: AppConfigRepository,
    errorHandler: AppErrorMapper
) : BaseAuthViewModel(authService, appConfigRepository, errorHandler) {

    private val stage = LoginState.OTP
    val otpField = ObservableField("")

    override val initialState: LoginState get() {
        return stage
    }

    fun sendOtp() {
        Timber.d("Sending otp")
        loading.postValue(true)
        clearAlert()
        // A null field sends nothing.
        otpField.get()?.let { otp ->
            addDisposable(loginService.sendResponse(loginUrl, "", otp, "", true)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.postValue(false)
                    processResponse(it)
                }) {
                    handleError(it)
                })
        }
    }

}
