/*
 * Basic account upgrade screen. It sets its title and observes the environment LiveData of
 * AppConfigViewModel. Each non-null URL shows a WebViewFragment with the same title, this screen's
 * view name, a null argument and true.
 */
package ch.pelsanix.mobile.myhelsana.main.account.view

import android.os.Bundle
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.AppConfigViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewFragment
import ch.pelsanix.myPelsanix.R
import app.databinding.AccountBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the basic account upgrade screen
 */
class BasicAccountUpgradeFragment : BindingFragment<AppConfigViewModel, AccountBinding>() {

    override val viewModel by viewModel<AppConfigViewModel>()

    override val layoutId: Int
        get() = R.layout.basic_account_upgrade

    override val screenType = ScreenView.BASIC_ACCOUNT_UPGRADE

    fun provideViewModel(): AppConfigViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.basic_overview_menu_item2)

        // A new WebViewFragment is shown for each non-null emission, including each re-delivery to
        // a new view lifecycle.
        provideViewModel().environment.observe(viewLifecycleOwner) { url ->
            url ?: return@observe
            showFragment(
                WebViewFragment.create(
                    url,
                    getString(R.string.basic_overview_menu_item2),
                    ScreenView.BASIC_ACCOUNT_UPGRADE.viewName,
                    null,
                    true
                )
            )
        }
    }

    companion object {
        fun newInstance(): BasicAccountUpgradeFragment {
            return BasicAccountUpgradeFragment()
        }
    }
}
