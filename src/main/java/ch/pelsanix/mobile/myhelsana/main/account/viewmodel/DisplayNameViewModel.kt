package ch.pelsanix.mobile.myhelsana.main.account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.LoginState
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.BaseAuthViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyFormat
import app.config.AppConfigRepository

class DisplayNameViewModel(
    private val authService: CredentialsStore,
    appConfigRepository: AppConfigRepository,
    errorHandler: AppErrorMapper
) : BaseAuthViewModel(
    authService = authService,
    appConfigRepository = appConfigRepository,
    errorHandler = errorHandler
) {

    override val initialState get() = LoginState.Undefined

    val displayName = MutableLiveData<String>()
    val displayHint = MutableLiveData<String>()

    override fun onStart() {
        super.onStart()
        // Only the mobile number is used, formatted by MoneyFormat.toInternationalPrefix. If it is null,
        // displayName stays unset, and displayHint is not assigned in this class.
        authService.whoami?.let { context ->
            context.mobile?.let { displayName.postValue(MoneyFormat.toInternationalPrefix(it)) }
        }
    }

}
