/*
 * Shows a partner's home screen of six cards, each opening a partner-scoped screen for the
 * partnerId read from the arguments. onCreate asks the view model to check authorization and load
 * the partner, and onViewCreated observes the partner so the app-name title is replaced by the
 * first name once it arrives. Two card taps log an analytics event before navigating. newInstance
 * is where the required partnerId argument is set.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.card.view.InsuranceCardFragment
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractsFragment2
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoicesFragment2
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesBenefitsTab
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewPartnerViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.OverviewScrollBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.partner.PartnerView

class PartnerOverviewFragment : BindingFragment<OverviewPartnerViewModel, OverviewScrollBinding>() {
    override val viewModel: OverviewPartnerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so they run once per fragment instance and
        // not again when only the view is recreated.
        viewModel.checkAuthorization(partnerId)
        viewModel.loadPartner(partnerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app name stays as title until the partner's first name is delivered.
        setTitle(R.string.app_name)
        observeFirstName()
        binding.cardB.root.setOnClickListener(::openInsuranceCard)
        binding.cardD.root.setOnClickListener(::openMedicalContacts)
        binding.cardF.root.setOnClickListener(::openPartnerDetails)
        binding.cardA.root.setOnClickListener(::openContracts)
        binding.cardC.root.setOnClickListener(::openCostShare)
        binding.cardE.root.setOnClickListener(::openPayments)
    }

    override val screenType = AnalyticsTracker.ScreenView.PARTNER_OVERVIEW
    override val layoutId = R.layout.fragment_partner_overview

    private val partnerId: String
        get() = requireArguments().getString("partnerId")!!

    private fun observeFirstName() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.partner.observe(viewLifecycleOwner, ::showFirstName)
    }

    private fun showFirstName(partner: PartnerView?) {
        // A null partner or null first name leaves the current title unchanged.
        partner?.vorname?.let { setTitle(it) }
    }

    private fun openInsuranceCard(view: View) {
        analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.INSURANCECARD_PARTNERHOME)
        navigate(InsuranceCardFragment.newInstance(partnerId))
    }

    private fun openMedicalContacts(view: View) {
        analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.MEDICALCONTACT_PARTNERHOME)
        navigate(MedicalContactFragment.newInstance(partnerId))
    }

    private fun openPartnerDetails(view: View) {
        navigate(PersonalDataFragment.newInstance(partnerId))
    }

    private fun openContracts(view: View) {
        navigate(ContractsFragment2.newInstance(partnerId))
    }

    private fun openClaims(view: View) {
        navigateToTab(R.id.navigation_invoices, InvoicesFragment2.newInstance(InvoicesBenefitsTab.BENEFITS))
    }

    private fun openCostShare(view: View) = navigate(CoPaymentsDetailFragment.newInstance(partnerId))

    private fun openPayments(view: View) {
        navigate(PaymentInformationFragment.newInstance(partnerId))
    }

    companion object {
        fun newInstance(partnerId: String) = PartnerOverviewFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read by partnerId.
                putString("partnerId", partnerId)
            }
        }
    }
}
