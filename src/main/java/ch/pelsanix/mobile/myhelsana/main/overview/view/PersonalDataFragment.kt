/*
 * Shows a partner's personal data and opens address, contact or base data editing when
 * PartnerViewModel requests it. Data loads in onCreate for the id in the arguments, and manual and
 * swipe reloads go through selectPartner. Each edit event carries its own nullable partner id.
 * Unlike PaymentInformationFragment, the edit activities receive that event value rather than the
 * argument, because each observer's parameter shadows the partnerId property.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.addressedit.view.AddressEditActivity
import ch.pelsanix.mobile.myhelsana.main.contactedit.view.ContactEditActivity
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view.PartnerBasedataEditActivity
import app.databinding.OverviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalDataFragment : BindingFragment<PartnerViewModel, OverviewBinding>() {

    override val viewModel: PartnerViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_personal_data

    override val screenType: ScreenView
        get() = ScreenView.PARTNER_DETAIL

    /**
     * Set only by newInstance; without it the !! throws on first use in onCreate.
     */
    private val partnerId: String
        get() = requireArguments().getString("partnerId")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadPartnerData(partnerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.personal_data_title)
        // A reload from the loading status view reselects the same partner instead of calling
        // loadPartnerData again.
        binding.loadingStatus.onReloadListener = {
            viewModel.selectPartner(partnerId)
        }
        binding.loadingStatus.swipeRefreshLayout = binding.refreshLayout
        observeAddressEditRequests()
        observeContactEditRequests()
        observePartnerBasedataEditRequests()
    }

    /**
     * All three observers follow the same pattern and are tied to viewLifecycleOwner, so they stop
     * when the view is destroyed.
     */
    private fun observeAddressEditRequests() = viewModel.openAddressEditEvent.observe(viewLifecycleOwner, Observer { partnerId ->
        val context = this.context ?: return@Observer
        // A null id from the event ends the observer early, so no activity starts.
        context.startActivity(AddressEditActivity.newIntent(context, partnerId ?: return@Observer))
    })

    private fun observeContactEditRequests() = viewModel.openContactEditEvent.observe(viewLifecycleOwner, Observer { partnerId ->
        val context = this.context ?: return@Observer
        context.startActivity(ContactEditActivity.newIntent(context, partnerId ?: return@Observer))
    })

    private fun observePartnerBasedataEditRequests() = viewModel.openBasedataEditEvent.observe(viewLifecycleOwner, Observer { partnerId ->
        val context = this.context ?: return@Observer
        context.startActivity(PartnerBasedataEditActivity.newIntent(context, partnerId ?: return@Observer))
    })

    companion object {

        fun newInstance(partnerId: String): PersonalDataFragment {
            val bundle = Bundle()
            bundle.putString("partnerId", partnerId)
            val fragment = PersonalDataFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
