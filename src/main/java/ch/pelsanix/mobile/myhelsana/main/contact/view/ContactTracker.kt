/*
 * Opens the app config's web root URL through a DeviceService that Koin resolves lazily on the
 * first call.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.view

import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactTracker: KoinComponent {

    private val service: DeviceService by inject()

    fun trackContactView() {
        service.openUrl(AppConfigHolder.appConfig.webRootURL.stringValue)
    }

}
