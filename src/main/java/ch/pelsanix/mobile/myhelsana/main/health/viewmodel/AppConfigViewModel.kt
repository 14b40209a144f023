package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import app.config.AppConfigRepository

class AppConfigViewModel(private val appConfigRepository: AppConfigRepository) : BaseViewModel() {

    val navigationEvent = SingleEventLiveData<Nothing>()

    fun loadAppConfig() {
        // Only the health entry's request from the repository config is launched here.
        launchRequest(appConfigRepository.getConfig().health.request)
    }

    fun triggerNavigation() {
        // Navigation is signalled by clearing the single-event value.
        navigationEvent.clearValue()
    }
}
