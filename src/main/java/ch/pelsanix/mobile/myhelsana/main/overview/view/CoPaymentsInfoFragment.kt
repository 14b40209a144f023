/*
 * Shows a static co-payments information screen, which CoPaymentsDetailFragment opens. It loads no
 * data of its own and only sets up its toolbar once the view exists.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BaseFragment
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewNavigationViewModel
import app.databinding.OverviewBinding5
import org.koin.androidx.viewmodel.ext.android.viewModel

class CoPaymentsInfoFragment : BindingFragment<OverviewNavigationViewModel, OverviewBinding5>() {

    override val viewModel: OverviewNavigationViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_kobe_info

    override val screenType: ScreenView
        get() = ScreenView.CO_PAYMENTS_INFO

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view bound as divider must be a Toolbar or this cast throws; CLOSE gives it a close
        // action, and the title matches the detail screen's.
        setupToolbar(binding.divider as Toolbar, BaseFragment.NavigationAction.CLOSE, R.string.overview_kostenbeteiligung_title)
    }

    companion object {

        fun newInstance(): CoPaymentsInfoFragment =
                CoPaymentsInfoFragment()
    }
}
