/*
 * Shared view model base that exposes events the UI observes for intents, dismissal, and fragments
 * shown with or without a dialog type. Koin lazily supplies the device service and analytics
 * tracker its helpers use. Its LifecycleCallbacks hooks default to no-ops.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import ch.pelsanix.mobile.myhelsana.DialogType
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), LifecycleCallbacks, KoinComponent {

  private val service by inject<DeviceService>()

  private val helper by inject<AnalyticsTracker>()

  /**
   * Empty by default, so subclasses override it only when needed.
   */
  open fun onReady() = Unit


  val intentEvent = StackedLiveData<Intent>()

  val dismissEvent = SingleEventLiveData<Void>()

  val fragmentEvent = StackedLiveData<Fragment>()

  val fragmentOptionsEvent = StackedLiveData<Pair<Fragment, DialogType>>()


  /**
   * Fragments shown this way go out on fragmentEvent.
   */
  protected fun showFragment(fragment: Fragment) = fragmentEvent.setValue(fragment)


  fun dialPhone(phoneNumber: String) = service.dial(phoneNumber)

  /**
   * Records the screen view only when one is passed, before the URL is opened.
   */
  fun openInBrowser(url: String, screenView: AnalyticsTracker.ScreenView? = null) {
    screenView?.let { helper.trackScreenView(it) }
    service.openUrl(url)
  }
}
