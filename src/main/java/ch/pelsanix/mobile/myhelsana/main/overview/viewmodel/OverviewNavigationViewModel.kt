/*
 * Opens the kobeInfoURL from the global AppConfigHolder configuration in a browser, using
 * BaseViewModel's openInBrowser.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

class OverviewNavigationViewModel : BaseViewModel() {

    fun navigateToOverview() {
        openInBrowser(AppConfigHolder.appConfig.kobeInfoURL.stringValue)
    }

}
