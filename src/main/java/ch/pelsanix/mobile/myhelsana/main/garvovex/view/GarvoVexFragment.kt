/*
 * Shows the edit step of a franchise change for one contract. newInstance stores partnerId,
 * vertragsNummer and franchiseName in the arguments. On first creation, onCreate reads them and
 * starts loading the contract, the partner and the preselected franchise. A FranchiseSwitcher
 * shares viewModel.buttonsModel and is inflated into contentFrame during onCreateView. The events
 * LoadingState enables the check item, and that item submits the franchise. saveEvent then moves
 * the hosting StepNavigator to REVIEW, while closeEvent shows an information dialog.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.databinding.GarvoVexBinding3 as GarvoVexBinding
import app.loadingstate.LoadingState
import app.review.StepNavigator
import app.review.Step
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class GarvoVexFragment : BindingFragment<GarvoVexViewModel, GarvoVexBinding>() {

    override val viewModel: GarvoVexViewModel by viewModel()

    private lateinit var franchiseSwitcher: FranchiseSwitcher

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.FRANCHISE_EDIT

    /**
     * These three getters use !!, so they throw if the fragment was created without newInstance or
     * if an argument is missing.
     */
    private val franchiseName: String
        get() = arguments?.getString(ARG_FRANCHISE_NAME)!!

    private val partnerId: String
        get() = arguments?.getString(ARG_PARTNER_ID)!!

    private val vertragsNummer: String
        get() = arguments?.getString(ARG_VERTRAGS_NUMMER)!!

    override val layoutId: Int
        get() = R.layout.fragment_franchise_edit

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The switcher is created here so it already exists when onCreateView calls its inflate
        // method.
        franchiseSwitcher = FranchiseSwitcher(this, viewModel.buttonsModel)

        // Only on first creation or with a new view model (one that never started loading, as after
        // the process was restarted); otherwise the view model keeps what was already loaded instead
        // of reloading it.
        if (savedInstanceState == null || viewModel.events.value == null) {
            loadContract()
            loadPartner()
            loadFranchise()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
        // The check action is only available once loading has finished
        viewModel.events.observe(viewLifecycleOwner) { state: LoadingState? ->
            menu.findItem(R.id.check).isEnabled = state == LoadingState.Hidden
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.check) {
            viewModel.submitFranchise()
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The switcher is inflated only when the base class returned a view. requireViewBinding
        // means the base onCreateView must already have set the binding.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply { franchiseSwitcher.inflate(inflater, requireViewBinding().contentFrame) }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.contract_franchise_anpassen)
        // A reload from the loading view calls only loadFranchiseData, not the three loads started
        // in onCreate.
        requireViewBinding().loadingStatus.onReloadListener = { viewModel.loadFranchiseData() }
        // The pull-to-refresh layout is handed to the loading view so the two can work together.
        requireViewBinding().loadingStatus.swipeRefreshLayout = requireViewBinding().swipeRefresh
        observeReviewNavigation()
        observeFranchiseChanged()
    }

    private fun loadContract() {
        viewModel.loadContractFranchise(partnerId, vertragsNummer)
    }

    private fun loadPartner() {
        viewModel.loadPartner(partnerId)
    }

    private fun loadFranchise() {
        viewModel.selectFranchise(franchiseName)
    }

    private fun observeFranchiseChanged() {
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            // The configured franchiseChangeInfoURL string is shown as the dialog's message, under
            // the same title text as the screen.
            val franchise = AppConfigHolder.appConfig.franchiseChangeInfoURL.stringValue
            val message = getString(R.string.contract_franchise_anpassen)
            MaterialAlertDialogBuilder(requireContext()).setTitle(message).setMessage(franchise).setPositiveButton(android.R.string.ok, null).show()
        }
    }

    private fun observeReviewNavigation() {
        // The hosting activity must implement StepNavigator, otherwise this cast throws.
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            (activity as StepNavigator).navigateTo(Step.REVIEW)
        }
    }

    companion object {
        /**
         * newInstance and the getters share these keys, so changing one key breaks the lookup on
         * the other side.
         */
        private const val ARG_FRANCHISE_NAME = "franchiseName"
        private const val ARG_PARTNER_ID = "partnerId"
        private const val ARG_VERTRAGS_NUMMER = "vertragsNummer"

        fun newInstance(partnerId: String, vertragsNummer: String, franchiseName: String): GarvoVexFragment {
            val fragment = GarvoVexFragment()
            val args = Bundle()
            args.putString(ARG_PARTNER_ID, partnerId)
            args.putString(ARG_VERTRAGS_NUMMER, vertragsNummer)
            args.putString(ARG_FRANCHISE_NAME, franchiseName)
            fragment.arguments = args
            return fragment
        }
    }

}
