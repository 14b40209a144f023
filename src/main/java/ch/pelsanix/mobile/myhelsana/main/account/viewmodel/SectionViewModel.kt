package ch.pelsanix.mobile.myhelsana.main.account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.auth.LoginState
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.BaseAuthViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import app.config.AppConfigRepository

class SectionViewModel(
    authService: CredentialsStore,
    appConfigRepository: AppConfigRepository,
    errorHandler: AppErrorMapper
) : BaseAuthViewModel(
    authService = authService,
    appConfigRepository = appConfigRepository,
    errorHandler = errorHandler
) {

    /**
     * The header, subheader and footer slots are never assigned in this class, so they stay empty
     * until set from outside. The initial login state is Undefined.
     */
    override val initialState get() = LoginState.Undefined

    val header = MutableLiveData<String>()
    val subheader = MutableLiveData<String>()
    val footer = MutableLiveData<String>()

}
