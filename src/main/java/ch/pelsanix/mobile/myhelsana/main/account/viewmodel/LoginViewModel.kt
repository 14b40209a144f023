/*
 * On start, posts the signed-in user's mail address to loginName. Nothing is posted when either
 * whoami or mail is null.
 */
package ch.pelsanix.mobile.myhelsana.main.account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.LoginState
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.BaseAuthViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import app.config.AppConfigRepository

class LoginViewModel(
    private val authService: CredentialsStore,
    appConfigRepository: AppConfigRepository,
    errorHandler: AppErrorMapper
) : BaseAuthViewModel(
    authService = authService,
    appConfigRepository = appConfigRepository,
    errorHandler = errorHandler
) {

    override val initialState get() = LoginState.Undefined

    val loginName = MutableLiveData<String>()
    /**
     * loginHint is not assigned anywhere in this class.
     */
    val loginHint = MutableLiveData<String>()

    override fun onStart() {
        super.onStart()
        authService.whoami?.let { context ->
            context.mail?.let { loginName.postValue(it) }
        }
    }

}
