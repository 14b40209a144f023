/*
 * Shows the demo-unavailable screen with a closing toolbar. It opens the registration web page
 * whenever the view model's app-config event supplies a URL.
 */
package ch.pelsanix.mobile.myhelsana.main.health.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.databinding.HealthStatusBinding
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.CheckAppConfigViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewActivity
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class DemoUnavailableFragment : BindingFragment<CheckAppConfigViewModel, HealthStatusBinding>() {

  override val viewModel: CheckAppConfigViewModel by viewModel()
  override val screenType: AnalyticsTracker.ScreenView
    get() = AnalyticsTracker.ScreenView.DEMO_UNAVAILABLE

  override val layoutId: Int
    get() = R.layout.fragment_demo_unavailable


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The view bound as divider must be a Toolbar for this cast to succeed.
    setupToolbar(requireViewBinding().divider as Toolbar, NavigationAction.CLOSE)

    // The observer is tied to the view lifecycle, so it is registered again each time a view is
    // created.
    viewModel.appConfigEvent.observe(viewLifecycleOwner) { url ->
      url ?: return@observe
      startActivity(
        WebViewActivity.createIntent(
          requireContext(),
          url,
          getString(R.string.general_register),
          AnalyticsTracker.ScreenView.REGISTRATION.viewName
        )
      )
    }
  }


  companion object {
    fun newInstance() = DemoUnavailableFragment()
  }


}
