/*
 * Base for navigators that holds the stacked live data subclasses push fragments into. Koin lazily
 * injects a device service and an analytics tracker.
 */
package ch.pelsanix.mobile.myhelsana.main

import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseNavigator(protected val addFragmentEvent: StackedLiveData<Fragment>) : KoinComponent {

  private val service by inject<DeviceService>()

  protected val helper by inject<AnalyticsTracker>()

  /**
   * Does nothing unless a subclass overrides it to release its own resources.
   */
  open fun onCleared() = Unit

  /**
   * The DeviceService is resolved from Koin on first use, and this delegates to it.
   */
  fun openUrl(url: String) {
    service.openUrl(url)
  }
}
