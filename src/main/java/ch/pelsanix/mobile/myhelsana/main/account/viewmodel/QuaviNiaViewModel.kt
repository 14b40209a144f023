/*
 * Loads a QuaviNia value from PartnerRepository on the io scheduler and exposes it through
 * preferences, with state tracking loading, hidden and error. onStart copies the user's mail,
 * formatted mobile number and isFavor flag into LiveData. refresh and reload do nothing unless
 * enabled is true, so they depend on onStart having set it. refresh subscribes to
 * repository.quaviNia, while reload first clears all held subscriptions and then subscribes to
 * observeQuaviNia. Both paths go through subscribeToPreferences, which keeps the subscription in
 * disposables.
 */
package ch.pelsanix.mobile.myhelsana.main.account.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyFormat
import quavinia.QuaviNia
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.loadingstate.LoadingState
import app.log.AppLog

class QuaviNiaViewModel(
    private val authService: CredentialsStore,
    private val repository: PartnerRepository,
    private val errorHandler: AppErrorMapper,
    private val application: Application
) : DisposableViewModel() {

    val username = MutableLiveData<String>()
    val displayName = MutableLiveData<String>()
    /**
     * Starts as false, so loading is blocked until onStart reads isFavor as true.
     */
    val enabled = MutableLiveData<Boolean>(false)

    /** Current view state */
    val state = MutableLiveData<LoadingState>()
    /** Document preferences */
    val preferences = MutableLiveData<QuaviNia>()

    val refreshEvent = SingleEventLiveData<Void>()
    val cancelEvent = SingleEventLiveData<Void>()
    val confirmEvent = SingleEventLiveData<Void>()
    val dismissEvent2 = SingleEventLiveData<Void>()

    override fun onStart() {
        super.onStart()
        authService.whoami?.let { context ->
            username.postValue(context.mail)
            context.mobile?.let { displayName.postValue(MoneyFormat.toInternationalPrefix(it)) }
            // Uses setValue, not postValue, so enabled is already updated for a refresh called
            // right after onStart. This line must run on the main thread.
            enabled.value = context.isFavor
        }
    }

    fun isFeatureEnabled() = MainApplication.get(application).isDemoMode

    fun triggerCancel() {
        cancelEvent.clearValue()
    }

    fun triggerRefresh() {
        refreshEvent.clearValue()
    }

    fun triggerConfirm() {
        confirmEvent.clearValue()
    }

    fun triggerDismiss() {
        dismissEvent2.clearValue()
    }

    fun refresh() {
        if (enabled.value != true) return
        state.postValue(LoadingState.Loading)
        AppLog.info("Loading quavinia")
        showLoadingIfEmpty()
        subscribeToPreferences(repository.quaviNia)
    }

    fun reload() {
        if (enabled.value != true) return
        // Cancels every subscription held in disposables, so an earlier load can no longer deliver
        // results after this one starts.
        disposables.clear()
        showLoadingIfEmpty()
        subscribeToPreferences(repository.observeQuaviNia())
    }

    /**
     * The loading state appears only when nothing has been shown yet, so a reload keeps existing
     * preferences visible.
     */
    private fun showLoadingIfEmpty() {
        if (preferences.value == null) {
            state.postValue(LoadingState.Loading)
        }
    }

    private fun subscribeToPreferences(observable: Observable<RxResult<QuaviNia>>) {
        disposables.add(
            observable
                .subscribeOn(Schedulers.io())
                .subscribeResult(
                    onSuccess = { quaviNia -> applyPreferences(quaviNia) },
                    onError = { throwable -> handleLoadFailure(throwable) }
                )
        )
    }

    /**
     * preferences keeps its last value, and only state switches to the mapped error.
     */
    private fun handleLoadFailure(e: Throwable) {
        AppLog.error(e, "Could not load documentsPreferences: ${e.message}")
        val appError = errorHandler.toAppError(e)
        state.postValue(LoadingState.Error(appError))
    }

    private fun applyPreferences(quaviNia: QuaviNia) {
        state.postValue(LoadingState.Hidden)
        preferences.postValue(quaviNia)
    }
}
