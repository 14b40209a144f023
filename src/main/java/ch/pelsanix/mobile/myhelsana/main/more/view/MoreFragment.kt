/*
 * Shows the "more" screen: a list of rows that each open another fragment, an activity or a
 * configured URL, plus an options menu with a logout entry. PersonOverviewViewModel and
 * DravoVexViewModel are both obtained with Koin's sharedViewModel, so they are scoped to the host
 * activity and shared with its other fragments. The view model starts loading in onCreate, the
 * shared view model is bound to the layout in onCreateView, and the row click handlers are wired
 * in onViewCreated. The URL rows read their address from AppConfigHolder at click time and hand it
 * to the view model together with a screen type.
 */
package ch.pelsanix.mobile.myhelsana.main.more.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.contact.view.ContactFragment
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractsFragment
import ch.pelsanix.mobile.myhelsana.main.documents.view.DocumentsFragment
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthFragment
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.view.InsuranceCardRequestEditActivity
import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.view.OrdersFragment2
import ch.pelsanix.mobile.myhelsana.main.shared.LogoutDialogFragment
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel
import app.databinding.MoreBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MoreFragment : BindingFragment<PersonOverviewViewModel, MoreBinding>() {

    /**
     * Identifies this screen as MORE to the base fragment.
     */
    override val screenType = ScreenView.MORE

    override val layoutId: Int
        get() = R.layout.fragment_more

    companion object MoreFragmentFactory {
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }

    /**
     * Activity scoped, so the state it loads survives this fragment being recreated while the
     * activity is still alive.
     */
    override val viewModel: PersonOverviewViewModel by sharedViewModel()

    private val sharedViewModel: DravoVexViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super so the menu flag is already set when the base class runs its own
        // creation steps.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // Loading here rather than in onCreateView means it runs once per fragment instance and
        // not again each time its view is rebuilt.
        viewModel.load()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflating into the menu that is passed in adds the logout item next to any items the
        // activity already placed there.
        inflater.inflate(R.menu.logout, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The shared view model is bound only when a view was inflated. If binding is still
        // null, this step is skipped.
        if (view != null) {
            binding?.setSharedViewModel(sharedViewModel)
        }
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_logout -> {
                // No tag is given, so the dialog cannot be looked up later by tag; returning true
                // marks the item as handled.
                LogoutDialogFragment().show(parentFragmentManager, null)
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row below has its own handler, and the function references match the
        // View.OnClickListener signature.
        setTitle(R.string.general_tab_more_title)

        binding.aboutRow.root.setOnClickListener(::openProfile)
        binding.profileRow.root.setOnClickListener(::openContracts)
        binding.logoutRow.root.setOnClickListener(::openInsuranceCardRequest)
        binding.supportRow.root.setOnClickListener(::openHealth)
        binding.accountRow.root.setOnClickListener(::openDocuments)
        binding.legalRow.root.setOnClickListener(::openOrders)

        // These rows, except the contact row, open a URL from the app config rather than a
        // fragment inside the app.
        binding.privacyRow.root.setOnClickListener(::openContact)
        binding.helpRow.root.setOnClickListener(::openServiceProvider)
        binding.insuranceRow.root.setOnClickListener(::openFaq)
        binding.footerRow.root.setOnClickListener(::openTerms)
        binding.settingsRow.root.setOnClickListener(::openImprint)
    }

    private fun openProfile(@Suppress("UNUSED_PARAMETER") view: View) {
        // navigate is inherited from BindingFragment and receives a fresh fragment instance each
        // time the row is tapped.
        navigate(PersonOverviewFragment.newInstance())
    }

    private fun openContracts(@Suppress("UNUSED_PARAMETER") view: View) {
        navigate(ContractsFragment.newInstance())
    }

    private fun openInsuranceCardRequest(@Suppress("UNUSED_PARAMETER") view: View) {
        // The card request flow runs in its own activity instead of being shown through navigate
        // like the other rows.
        startActivity(Intent(context, InsuranceCardRequestEditActivity::class.java))
    }

    private fun openHealth(@Suppress("UNUSED_PARAMETER") view: View) {
        navigate(HealthFragment.create())
    }

    private fun openDocuments(@Suppress("UNUSED_PARAMETER") view: View) {
        navigate(DocumentsFragment.newInstance())
    }

    private fun openOrders(@Suppress("UNUSED_PARAMETER") view: View) {
        navigate(OrdersFragment2.newInstance())
    }

    private fun openContact(@Suppress("UNUSED_PARAMETER") view: View) {
        navigate(ContactFragment.newInstance())
    }

    private fun openServiceProvider(@Suppress("UNUSED_PARAMETER") view: View) {
        // The address is read on every tap, so a config update reaches the next click without
        // rebuilding this view.
        val url = AppConfigHolder.appConfig.lerbUrl.stringValue
        // The screen type is passed along with the URL so the view model can tell the configured
        // pages apart.
        viewModel.openUrl(url, ScreenView.SERVICE_PROVIDER)
    }

    private fun openFaq(@Suppress("UNUSED_PARAMETER") view: View) {
        val url = AppConfigHolder.appConfig.faqURL.stringValue
        viewModel.openUrl(url, ScreenView.FAQ)
    }

    private fun openTerms(@Suppress("UNUSED_PARAMETER") view: View) {
        val url = AppConfigHolder.appConfig.termsURL.stringValue
        viewModel.openUrl(url, ScreenView.TERMS)
    }

    private fun openImprint(@Suppress("UNUSED_PARAMETER") view: View) {
        val url = AppConfigHolder.appConfig.imprintURL.stringValue
        viewModel.openUrl(url, ScreenView.IMPRINT)
    }
}
