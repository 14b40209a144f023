/*
 * Shows the terms and conditions screen with a back-arrow toolbar, and pushes whichever fragment
 * its HealthTermsViewModel emits through addFragmentEvent.
 */
package ch.pelsanix.mobile.myhelsana.main.health.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.databinding.ListBinding
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BaseFragment
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthTermsFragment : BindingFragment<HealthTermsViewModel, ListBinding>() {

    private val termsViewModel: HealthTermsViewModel by viewModel()

    override val viewModel: HealthTermsViewModel get() = termsViewModel

    override val layoutId = R.layout.fragment_health_terms_conditions
    override val screenType: AnalyticsTracker.ScreenView = AnalyticsTracker.ScreenView.HEALTH_TERMS_CONDITIONS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding's emptyView is cast to Toolbar, so a layout where that view has another type
        // throws ClassCastException here.
        setupToolbar(requireViewBinding().emptyView as Toolbar, BaseFragment.NavigationAction.BACK, R.string.gesundheit_service_clarification_title)

        // Null emissions are skipped, and each non-null fragment is passed to navigate. The
        // observer ends with the view lifecycle.
        termsViewModel.addFragmentEvent.observe(viewLifecycleOwner) { it?.let(::navigate) }
    }

    companion object {
        fun create() = HealthTermsFragment()
    }
}
