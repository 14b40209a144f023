/*
 * Loads the cached app configuration on request and publishes its basicUpgradeRegistrationURL as a
 * one-shot environment event.
 */
package ch.pelsanix.mobile.myhelsana.main.account.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import app.config.AppConfigRepository
import timber.log.Timber

class AppConfigViewModel(
    private val appConfigRepository: AppConfigRepository
) : BaseViewModel() {

    val environment = SingleEventLiveData<String>()

    fun loadAppConfig() {
        // Success needs no handling here, and errors are only logged through Timber.
        appConfigRepository.loadCachedConfig().subscribe({}, { Timber.e(it) })
    }

    fun updateEnvironment() {
        environment.value = appConfigRepository.config.basicUpgradeRegistrationURL
    }

}
