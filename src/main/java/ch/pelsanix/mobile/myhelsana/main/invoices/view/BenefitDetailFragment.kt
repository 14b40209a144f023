/*
 * Shows one benefit that arrives in the arguments bundle under "BENEFIT_ARG", normally put there
 * by newInstance. In onViewCreated the benefit is handed to the view model and the toolbar title
 * is set from the provider group label. Two view model streams are then observed: each emitted
 * document is opened through DocumentManager, and each downloadEvent starts an activity built from
 * the benefit. Both observers are bound to the view lifecycle.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.benefit.Benefit
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageIntentFactory
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.myPelsanix.R
import app.databinding.InvoicesBinding2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BenefitDetailFragment : BindingFragment<InvoicesViewModel, InvoicesBinding2>() {

    override val viewModel: InvoicesViewModel by viewModel()
    private val helper by inject<DocumentManager>()

    /**
     * Reads the bundle on every access instead of caching, so it is null when the arguments or the
     * key are absent.
     */
    val benefit: Benefit?
        get() = arguments?.getParcelable("BENEFIT_ARG")

    override val layoutId: Int get() {
        return R.layout.fragment_benefit_detail
    }

    private fun observeDocuments() {
        viewModel.document.observe(
            viewLifecycleOwner,
            Observer { downloadedDocument -> helper.openDownloadedDocument(downloadedDocument!!) })
    }

    private fun observeNavigation() {
        viewModel.downloadEvent.observe(viewLifecycleOwner, Observer {
            val context = requireContext()
            // The benefit getter is read at emission time and passed on as is, even when it is
            // null.
            startActivity(MessageIntentFactory.createBenefitIntent(context, benefit))
        })
    }

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.BENEFIT_DETAIL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a benefit the view model gets nothing and the toolbar keeps its defaults, but
        // both observers are still registered.
        benefit?.let {
            viewModel.setBenefit(it)

            val context = requireContext()
            setupToolbar(null, NavigationAction.CLOSE, TextFormatter.serviceProviderGroupLabel(context, it.invoice?.provider?.group))
        }
        // Registering here with viewLifecycleOwner ties each observer to the current view, so a
        // recreated view gets a fresh pair and stale ones are dropped.
        observeDocuments()
        observeNavigation()
    }

    companion object BenefitDetailFragmentFactory {

        fun newInstance(benefit: Benefit): BenefitDetailFragment {
            val fragment = BenefitDetailFragment()
            val args = Bundle()
            // The key must match the one the benefit getter reads.
            args.putParcelable("BENEFIT_ARG", benefit)
            fragment.arguments = args
            return fragment
        }
    }
}
