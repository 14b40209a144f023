/*
 * Turns localized texts into device actions. dial and openUrl resolve the text for the held
 * context and the current language code, then pass the string to the device service. Two
 * single-event live data objects are also held for callers to observe and clear.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.viewmodel

import android.content.Context
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService

class ContactActions(private val context: Context, private val deviceService: DeviceService, private val languageService: Localization) {

    private val dialEvent: SingleEventLiveData<Void> = SingleEventLiveData()

    fun getDialEvent(): SingleEventLiveData<Void> = dialEvent

    fun clearDialEvent() {
        dialEvent.clearValue()
    }

    fun dial(number: LocalizedText) {
        // When resolve returns null the let block is skipped, so the device service is not called
        // at all.
        number.resolve(context, languageService.getLanguageCode())?.let { deviceService.dial(it) }
    }

    private val browserEvent: SingleEventLiveData<Void> = SingleEventLiveData()

    fun getBrowserEvent(): SingleEventLiveData<Void> = browserEvent

    fun clearBrowserEvent() {
        browserEvent.clearValue()
    }

    fun openUrl(url: LocalizedText) {
        url.resolve(context, languageService.getLanguageCode())?.let { deviceService.openUrl(it) }
    }
}
