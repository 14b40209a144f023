/*
 * Shows a screen whose toolbar offers a close action, built on BindingFragment with a
 * Koin-provided AppConfigCheckViewModel; the base class receives the layout id and analytics
 * screen type through the overridden properties.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BaseFragment.NavigationAction
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.AppConfigCheckViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.OverviewHeaderBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmEmailFragment : BindingFragment<AppConfigCheckViewModel, OverviewHeaderBinding>() {

    companion object {

        fun newInstance() = ConfirmEmailFragment()
    }

    override val viewModel by viewModel<AppConfigCheckViewModel>()

    override val screenType = ScreenView.BASIC_CONFIRM_EMAIL


    override val layoutId = R.layout.fragment_stepup_mail_confirm

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires binding.divider to be a Toolbar at runtime, otherwise it throws
        // ClassCastException.
        setupToolbar(binding.divider as Toolbar, NavigationAction.CLOSE)
    }
}
