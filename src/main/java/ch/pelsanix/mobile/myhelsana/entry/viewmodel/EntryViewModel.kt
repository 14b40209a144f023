/*
 * Drives the entry screen by exposing one-shot events and live values that the screen observes,
 * and by turning user actions into navigation, browser openings or stage changes. Actions that
 * need the app configuration go through runWhenConfigLoaded, which passes them to the inherited
 * executeUsecase as the callback of the configuration load. checkStageAndNavigate chooses between
 * that path and the inherited executeAction based on the application's demo-mode flag. A stage
 * chosen by the user arrives through onResult, which stores it, refreshes the label and resets the
 * registered caches. Rx subscriptions are held in disposables, which are cleared on each reload
 * and in onCleared.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth.ResultListener
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auth.Whoami
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigModel
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.AppConfigViewModel
import app.config.AppConfigRepository
import app.refresh.RefreshableRegistry
import app.appconfig2.AppConfigLoadUseCase
import app.appconfig2.AppConfigLoader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

/**
 * ViewModel for the app entry point.
 */
class EntryViewModel(
    private val environment: Environment,
    private val context: Application,
    languageService: Localization,
    private val appConfigRepository: AppConfigRepository,
    private val loadAppConfigUsecase: AppConfigLoadUseCase,
    checkAppConfigUsecase: AppConfigLoader,
    private val prefs: AppPreferences,
    errorHandler: AppErrorMapper,
    private val cacheClearer: RefreshableRegistry
) : AppConfigViewModel(
    context,
    checkAppConfigUsecase,
    languageService,
    errorHandler,
    appConfigRepository
), ResultListener {
    /**
     * Backs the public navigateToEntry property and is posted only by the private
     * navigateToEntry().
     */
    private val faqEvent = SingleEventLiveData<Void>()
    /**
     * Backs the public navigateToLogin property and is posted only by the private
     * navigateToLogin().
     */
    private val termsEvent = SingleEventLiveData<Void>()
    val errorMessage = SingleEventLiveData<String>()
    val mtanRequired = SingleEventLiveData<String>()
    val infoMessage = SingleEventLiveData<String>()
    val environmentOptionsEvent = SingleEventLiveData<Void>()
    /**
     * True only when the PROD enum value equals the literal "prod". It sets the starting value of
     * busy and picks the branch taken in resetStage.
     */
    private val isProd = "prod" == MainApplication.Environment.PROD.value

    /**
     * Starts as the inverse of isProd, so it begins true whenever isProd is false.
     */
    val busy = MutableLiveData(!isProd)
    /**
     * Seeded from the stored stage and replaced in onResult whenever a new stage is chosen.
     */
    val languageLabel = MutableLiveData(prefs.currentStage.displayName)
    private val disposables = CompositeDisposable()
    /**
     * Starts as the basic demo user, and only the two switch functions replace it.
     */
    var whoami: Whoami = UserSessionStore.basicDemoUser
        private set


    val navigateToEntry: SingleEventLiveData<Void>
        get() = faqEvent
    val navigateToLogin: SingleEventLiveData<Void>
        get() = termsEvent

    /**
     * Writes the stage to prefs first, so later reads of prefs.currentStage already return it.
     * postValue allows this to run off the main thread.
     */
    override fun onResult(stage: Environment.Stage) {
        prefs.currentStage = stage
        languageLabel.postValue(stage.displayName)
        cacheClearer.resetAll()
    }

    fun showEnvironmentOptions() {
        environmentOptionsEvent.clearValue()
    }

    // Navigation

    fun openFaqWithConfig() {
        runWhenConfigLoaded { openFaq() }
    }

    /**
     * Returns the application's demo-mode flag, which resetStage sets to true.
     */
    fun isProdEnvironment(): Boolean{
        return MainApplication.fromContext(context).isDemoMode
    }

    /**
     * When the demo-mode flag is set, navigation waits for the configuration load. Otherwise it
     * goes through the inherited executeAction.
     */
    fun checkStageAndNavigate() {
        if (isProdEnvironment()){
            runWhenConfigLoaded{ navigateToEntry() }
        }
        else {
            executeAction{ navigateToEntry() }
        }
    }

    override fun onCleared() {
        // Both the local disposables and the inherited subscriptions are cleared before the base
        // cleanup runs.
        disposables.clear()
        subscriptions.clear()
        super.onCleared()
    }

    private fun openFaq() {
        // Reached only through openFaqWithConfig, so the URL is read after the load use case has
        // called back.
        openInBrowser(appConfigRepository.config.faqURL.stringValue, AnalyticsTracker.ScreenView.FAQ)
    }

    private fun navigateToEntry() {
        // Posts a value with no payload, which observers of navigateToEntry receive as a bare
        // signal.
        faqEvent.postNullValue()
    }

    private fun navigateToLogin() {
        termsEvent.postNullValue()
    }

    private fun openTerms() {
        openInBrowser(appConfigRepository.config.termsURL.stringValue, AnalyticsTracker.ScreenView.TERMS)
    }

    /** Sets [whoami] to the demo user and navigates based on the current stage */
    fun switchToProdAndNavigate() {
        whoami = UserSessionStore.demoUser
        infoMessage.clearValue()
        checkStageAndNavigate()
    }

    /** Sets [whoami] to the basic demo user and navigates based on the current stage */
    fun switchToTestAndNavigate() {
        whoami = UserSessionStore.basicDemoUser
        infoMessage.clearValue()
        checkStageAndNavigate()
    }

    /**
     * Switches to demo mode, restarts dependency injection and continues based on the current stage
     */
    fun resetStage() {
        // Because this sets the demo-mode flag, the checkStageAndNavigate call below always takes
        // the config-loading branch.
        MainApplication.fromContext(context).isDemoMode = true
        MainApplication.fromContext(context).restartDependencyInjection()
        if (isProd) {
            checkStageAndNavigate()
        } else {
            mtanRequired.clearValue()
        }
    }

    fun loadRemoteAppConfig() {
        // Without an info URL the method returns before touching any existing subscription.
        if (environment.infoUrl.isEmpty()) {
            Timber.d("Not loading remote config: no URL configured")
            return
        }

        // CompositeDisposable.clear disposes everything it holds, so an earlier reload still in
        // flight and the inherited subscriptions are dropped before the new reload starts.
        disposables.clear()
        subscriptions.clear()

        // The reload runs on the io scheduler, and its result and errors are only logged here.
        disposables.add(
            appConfigRepository.reloadConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { appConfig -> logAppConfigLoaded(appConfig) },
                    { e -> logAppConfigError(e) }
                )
        )
    }

    private fun logAppConfigLoaded(appConfig: AppConfigModel) {
        Timber.d("Loaded app config")
    }

    private fun logAppConfigError(e: Throwable) {
        Timber.w(e, "Could not load app config")
    }

    private fun runWhenConfigLoaded(action: () -> Unit) {
        // The action becomes the callback of the inherited executeUsecase for the configuration
        // load.
        executeUsecase(loadAppConfigUsecase.load()) { action() }
    }

    fun navigateToLoginWithConfig() {
        runWhenConfigLoaded { navigateToLogin() }
    }

    fun navigateToTermsWithConfig() {
        runWhenConfigLoaded { openTerms() }
    }

    /**
     * Shows a busy flag only when work outlasts a delay. Calling scheduleBusy(500) and then
     * cancelBusy() 200 ms later posts only false. If cancelBusy() comes at 700 ms instead, true is
     * posted at 500 ms and false on cancel.
     */
    class BusyIndicator(private val busy: MutableLiveData<Boolean>) {
        private var timerTask: TimerTask? = null
        private var timer: Timer? = null

        fun scheduleBusy(delay: Long) {
            // A cancelled java.util.Timer cannot schedule again, so each call cancels the old task
            // and timer and creates a fresh Timer.
            timerTask?.cancel()
            this.timer?.cancel()
            val timer = Timer()
            this.timer = timer
            val task = object : TimerTask() {
                override fun run() {
                    // postValue is needed because TimerTask.run executes on the timer's background
                    // thread.
                    busy.postValue(true)
                }
            }
            // The delay is in milliseconds, and a negative value makes schedule throw
            // IllegalArgumentException.
            timer.schedule(task, delay)
            timerTask = task
        }

        fun cancelBusy() {
            timerTask?.cancel()
            timer?.cancel()
            // Posts false even when no task was scheduled or the task has already run.
            busy.postValue(false)
        }

    }
}
