/*
 * Shows the cost share detail for one partner, whose id comes from the arguments set by
 * newInstance. Loading starts in onCreate through CostShareViewModel. onViewCreated sets the
 * title, routes manual and swipe reloads through the layout's loading status view, and subscribes
 * to reloadEvent. Each time that event fires, the fragment swaps in CoPaymentsInfoFragment.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.CostShareViewModel
import app.databinding.OverviewTabsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CoPaymentsDetailFragment : BindingFragment<CostShareViewModel, OverviewTabsBinding>() {

    override val viewModel: CostShareViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_kobe

    override val screenType: ScreenView
        get() = ScreenView.CO_PAYMENTS_DETAIL

    /**
     * Read from the arguments on every access; a fragment not built through newInstance has no
     * entry, and the !! then throws.
     */
    private val partnerId: String
        get() = requireArguments().getString("partnerId")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so returning from the back stack with a rebuilt view
        // does not load again.
        viewModel.loadCostShare(partnerId)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.customView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.overview_kostenbeteiligung_title)
        binding.loadingStatus.onReloadListener = {
            viewModel.selectPartner(partnerId)
        }
        binding.loadingStatus.swipeRefreshLayout = binding.swipeRefresh
        observeReloadEvents()
    }

    /**
     * Tied to viewLifecycleOwner, so the observer is dropped with the view and registered again on
     * the next onViewCreated; the event value is ignored.
     */
    private fun observeReloadEvents() = viewModel.reloadEvent.observe(viewLifecycleOwner, Observer {
        showFragment(CoPaymentsInfoFragment.newInstance())
    })

    companion object {

        fun newInstance(partnerId: String): CoPaymentsDetailFragment {
            val bundle = Bundle()
            bundle.putString("partnerId", partnerId)
            val fragment = CoPaymentsDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
