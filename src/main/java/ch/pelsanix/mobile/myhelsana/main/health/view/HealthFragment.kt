/*
 * Shows the health overview screen, whose layout is bound to the activity-scoped DravoVexViewModel
 * while a fragment-scoped AppConfigViewModel supplies navigation events. onCreateView inflates the
 * layout through BindingFragment and then attaches the shared model to the binding. onViewCreated
 * sets the title and starts observing navigation, which pushes a HealthConfirmFragment.
 */
package ch.pelsanix.mobile.myhelsana.main.health.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HealthOverviewBinding
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.AppConfigViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Binds the activity-shared DravoVexViewModel into the layout, while AppConfigViewModel drives
 * navigation.
 */
class HealthFragment : BindingFragment<AppConfigViewModel, HealthOverviewBinding>() {

    /**
     * Scoped to this fragment through Koin, and handed to BindingFragment through the viewModel
     * override below.
     */
    private val healthViewModel by viewModel<AppConfigViewModel>()
    /**
     * Activity-scoped through Koin, so it is the same instance that other fragments of the
     * activity get with sharedViewModel.
     */
    private val dravoVexViewModel by sharedViewModel<DravoVexViewModel>()

    override val viewModel: AppConfigViewModel get() = healthViewModel

    override val layoutId = R.layout.fragment_health
    override val screenType: AnalyticsTracker.ScreenView = AnalyticsTracker.ScreenView.HEALTH

    private fun getSharedViewModel(): DravoVexViewModel = dravoVexViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.gesundheit_label)
        observeNavigation()
    }

    private fun observeNavigation() {
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed. Every
        // emission opens a new HealthConfirmFragment (the clarification), and the event value is ignored.
        healthViewModel.navigationEvent.observe(viewLifecycleOwner) { handleNavigation() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // binding is read only after super.onCreateView has run; if it is still null, the layout
        // gets no view model and no error is raised.
        binding?.apply {
            setViewModel(getSharedViewModel())
        }
        return view
    }

    private fun handleNavigation() {
        navigate(HealthConfirmFragment.newInstance())
    }

    companion object {
        fun create() = HealthFragment()
    }
}
