/*
 * Main view model that declares the live data its host observes, covering messages, flags,
 * permission requests, fragments to show, toolbar configs and refresh signals. It also keeps a
 * reference to the current fragment.
 */
package ch.pelsanix.mobile.myhelsana.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.DialogToolbarConfig
import ch.pelsanix.mobile.myhelsana.DialogType
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.util.PermissionRequest

class MainViewModel : BaseViewModel() {

  val messageEvent = StackedLiveData<String>()

  val booleanEvent = SingleEventLiveData<Boolean>()

  val uiMessageEvent = SingleEventLiveData<PermissionRequest>()

  val pageFlagEvent = SingleEventLiveData<Pair<Int, Boolean>>()

  val showFragmentEvent = StackedLiveData<Fragment>()

  val indexedFragmentEvent = StackedLiveData<Pair<Int, Fragment>>()

  val fragmentWithOptionsEvent = StackedLiveData<Pair<Fragment, DialogType>>()

  /**
   * Delivers a lambda for the observer to run once.
   */
  val callbackEvent = SingleEventLiveData<() -> Unit>()

  /**
   * Unlike the other stacked events, this one is built with true passed to the StackedLiveData
   * constructor.
   */
  val refreshEvent = StackedLiveData<Void>(true)

  val visibilityState = MutableLiveData<Boolean>()

  val uiEvent = StackedLiveData<DialogToolbarConfig>()

  /**
   * A plain property rather than live data, so observers are not told when it changes.
   */
  var currentFragment: Fragment? = null
}
