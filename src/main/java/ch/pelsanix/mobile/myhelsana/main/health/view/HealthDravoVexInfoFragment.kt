/*
 * Shows the DravoVex info screen and forwards its view model's events. Fragments emitted on
 * fragmentEvent2 are shown as full-screen dialogs, and any retryEvent emission closes this screen.
 */
package ch.pelsanix.mobile.myhelsana.main.health.view

import android.os.Bundle
import android.view.View
import app.databinding.HealthBinding
import ch.pelsanix.mobile.myhelsana.DialogType
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthNavViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthDravoVexInfoFragment : BindingFragment<HealthNavViewModel, HealthBinding>() {
  override val viewModel: HealthNavViewModel by viewModel()

  override val layoutId: Int
    get() = R.layout.fragment_health_acute_advice_info

  override val screenType: AnalyticsTracker.ScreenView
    get() = AnalyticsTracker.ScreenView.HEALTH_ACUTE_ADVICE_INFO

  /**
   * Both observers use the view lifecycle owner, so they stop with the view and are registered
   * again on each onViewCreated.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    //move to another screen (the terms draw their own bar, so their dialog shows none)
    viewModel.fragmentEvent2.observe(viewLifecycleOwner) { it?.let { fragment -> showFragment(fragment, DialogType.FULL_SCREEN) } }
    observeAdviceDismissal()
  }

  private fun observeAdviceDismissal() {
    // The emitted value is not checked, so even a null emission navigates back.
    viewModel.retryEvent.observe(viewLifecycleOwner) {
      navigateBack()
    }
  }

  companion object {
    fun newInstance() = HealthDravoVexInfoFragment()
  }
}
