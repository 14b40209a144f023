/*
 * Loads the app configuration before a screen action runs, then routes the outcome to LiveData
 * events. A required update fires proceedEvent, while backend maintenance and load errors post an
 * ErrorActivity intent; success runs the caller's action. Subclasses call executeAction or
 * executeUsecase, and each call first clears every subscription held in the shared
 * CompositeDisposable, so only the latest request delivers results. Callbacks run on an io thread,
 * which is why every update goes through postValue.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigModel
import ch.pelsanix.mobile.myhelsana.entry.view.ErrorActivity
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.myPelsanix.R

import io.reactivex.schedulers.Schedulers

import app.appconfig2.AppConfigLoader
import app.appconfig2.AppConfigState

import app.config.AppConfigRepository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class AppConfigViewModel(
    private val context: Context,
    private val checkAppConfigUsecase: AppConfigLoader,
    private val languageService: Localization,
    private val errorHandler: AppErrorMapper,
    private val appConfigRepository: AppConfigRepository
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val proceedEvent = SingleEventLiveData<Void>()
    val appConfigEvent = SingleEventLiveData<String>()

    /**
     * Driven only by executeUsecase: it is handed 150 ms when a request starts and cancelled on
     * both success and error, so loading follows each request.
     */
    private val loadingIndicator = EntryViewModel.BusyIndicator(loading)
    protected val subscriptions = CompositeDisposable()

    protected fun executeAction(action: () -> Any) {
        executeUsecase(checkAppConfigUsecase.load()) {
            handleState(it, action)
        }
    }

    protected fun <T> executeUsecase(usecase: Observable<T>, action: (T) -> Any) {
        loadingIndicator.scheduleBusy(150L)
        // drop the subscription of an earlier request
        subscriptions.clear()

        // No observeOn follows, so both callbacks run on an io thread and the action must not
        // touch views directly.
        val subscription = usecase
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    loadingIndicator.cancelBusy()
                    action(it)
                },
                { throwable ->
                    loadingIndicator.cancelBusy()
                    showError(throwable)
                }
            )

        subscriptions.add(subscription)
    }

    private fun handleState(state: AppConfigState, action: () -> Any) {
        // Only Success runs the action; the other two states replace it with navigation, so the
        // action is skipped when an update is required or the backend is in maintenance.
        when (state) {
            is AppConfigState.UpdateRequired -> notifyProceed()
            is AppConfigState.BackendMaintenance -> showMaintenance(state.appConfig)
            is AppConfigState.Success -> action()
        }
    }

    private fun showError(e: Throwable) {
        Timber.e(e, "Could not load app config")
        val error = errorHandler.toAppError(e)
        intentEvent.postValue(ErrorActivity.createIntent(context, error))
    }

    private fun notifyProceed() {
        proceedEvent.postNullValue()
    }

    private fun showMaintenance(appConfig: AppConfigModel) {
        // Config text that is missing falls back to an empty detail string instead of failing.
        val texts = appConfig.text?.getByLanguage(
            languageService.getLanguageCode()) ?: ""

        val error = AppError(
            message = context.getString(R.string.general_error_maintenance),
            detail = texts,
            iconResId = R.drawable.ic_maintenance
        )
        intentEvent.postValue(ErrorActivity.createIntent(context, error))
    }

    private fun loadAppConfigVersion() {
        // Despite the method name, what gets posted is the registration URL from the repository's
        // current config.
        appConfigEvent.postValue(appConfigRepository.config.registrationURL)
    }

    fun refresh() {
        executeAction { loadAppConfigVersion() }
    }

}
