/*
 * Shows one partner, whose id newInstance stores in the fragment arguments. onCreate asks
 * OverviewViewModel to load that partner, then onViewCreated registers observers on the view
 * model's LiveData. The partner sets the title from its vorname. The event streams are forwarded
 * to DeviceService to open a URL, dial a number or show a map, or they lead to showFragment with
 * HealthConfirmFragment for the same partner id. Observers are bound to viewLifecycleOwner, so
 * they stop when the view is destroyed.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthConfirmFragment
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.myPelsanix.R
import app.databinding.OverviewBinding6
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.partner.PartnerView

class MedicalContactFragment : BindingFragment<OverviewViewModel, OverviewBinding6>() {

    companion object {

        private const val PARTNER_ID = "partnerId"

        /**
         * Keeping the id in arguments lets the fragment read it again after the system recreates
         * it.
         */
        fun newInstance(partnerId: String) = MedicalContactFragment().apply {
            arguments = Bundle()
                .apply { putString(PARTNER_ID, partnerId) }
        }
    }

    override val viewModel by viewModel<OverviewViewModel>()
    private val deviceShare by inject<DeviceService>()

    /**
     * requireArguments throws IllegalStateException when there are no arguments, and !! throws
     * NullPointerException when the partnerId key is missing.
     */
    private fun getPartnerId() = requireArguments().getString(PARTNER_ID)!!
    private fun getShareService() = deviceShare

    override val screenType = ScreenView.MEDICALCONTACT
    override val layoutId = R.layout.fragment_medical_contact

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here instead of in onViewCreated runs once per fragment instance, not again each
        // time the view is recreated.
        viewModel.loadPartner(getPartnerId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app name stays as the title until the partner arrives and applyFirstName replaces
        // it.
        setTitle(R.string.app_name)
        observeUser()
        observeSecondaryUrl()
        observePhoneNumber()
        observeDetailsEvent()
        observeWebUrl()
        observeMailUrl()
    }

    private fun observeUser() {
        viewModel.partner.observe(viewLifecycleOwner, Observer(::applyFirstName))
    }
    private fun applyFirstName(partner: PartnerView?) {
        // If partner or vorname is null, the current title is kept.
        partner?.vorname?.let(::setTitle)
    }

    private fun observeSecondaryUrl() {
        viewModel.nameEvent.observe(viewLifecycleOwner, Observer(::openSecondaryUrl))
    }
    private fun openSecondaryUrl(url: String) {
        getShareService().openUrl(url)
    }

    private fun observePhoneNumber() {
        viewModel.partnerIdEvent.observe(viewLifecycleOwner, Observer(::callPhoneNumber))
    }
    private fun callPhoneNumber(phoneNumber: String) {
        getShareService().dial(phoneNumber)
    }

    private fun observeDetailsEvent() {
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer(::onDetailsEvent))
    }
    /**
     * The event carries no data; only its arrival matters, and the partner id comes from the
     * arguments.
     */
    private fun onDetailsEvent(@Suppress("UNUSED_PARAMETER") any: Unit?) {
        showFragment(HealthConfirmFragment.newInstance(getPartnerId()))
    }

    private fun observeWebUrl() {
        viewModel.headerEvent.observe(viewLifecycleOwner, Observer(::openWebUrl))
    }
    private fun openWebUrl(url: String) {
        getShareService().showMap(url)
    }

    private fun observeMailUrl() {
        viewModel.vertragsIdEvent.observe(viewLifecycleOwner, Observer(::openMailUrl))
    }
    private fun openMailUrl(url: String) {
        getShareService().openUrl(url)
    }
}
