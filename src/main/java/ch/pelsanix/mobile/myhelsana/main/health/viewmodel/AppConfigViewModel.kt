package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import app.config.AppConfigRepository

class AppConfigViewModel(private val appConfigRepository: AppConfigRepository) : BaseViewModel() {

    val navigationEvent = SingleEventLiveData<Nothing>()

    fun loadAppConfig() {
        // Only the health entry's URL (the Medi24 health support page) from the config is opened here.
        openInBrowser(appConfigRepository.config.medi24HealthSupport.stringValue)
    }

    fun triggerNavigation() {
        // Navigation is signalled by clearing the single-event value.
        navigationEvent.clearValue()
    }
}
