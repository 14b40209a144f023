/*
 * Shows a partner's payment information and starts the matching edit activity when the view model
 * asks for one. PayerViewModel refreshes in onCreate without a partner id, while each of the three
 * edit screens receives the id from this fragment's arguments. reloadEvent opens the payment
 * frequency edit, payerReloadEvent the Inkasso edit and payerNavigation the Exkasso edit. The
 * values these events carry are ignored.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PayerViewModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.ExkassoEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.InkassoEditActivity
import ch.pelsanix.mobile.myhelsana.main.paymentedit.view.PaymentFrequencyEditActivity
import app.databinding.OverviewBinding8
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentInformationFragment : BindingFragment<PayerViewModel, OverviewBinding8>() {

    override val viewModel: PayerViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_payment_information

    override val screenType: ScreenView
        get() = ScreenView.PAYMENT_INFORMATION

    /**
     * Requires the arguments from newInstance; a missing entry makes the !! throw as soon as an
     * edit event fires.
     */
    private val partnerId: String
        get() = requireArguments().getString("partnerId")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment instance, not on each rebuild of the view.
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.payment_info_title)
        observePaymentFrequencyEditRequests()
        observeInkassoEditRequests()
        observeExkassoEditRequests()
    }

    private fun observePaymentFrequencyEditRequests() {
        // Observed with viewLifecycleOwner, so each rebuilt view registers fresh observers and the
        // old ones are removed with the previous view.
        viewModel.reloadEvent.observe(viewLifecycleOwner, Observer {
            // A detached fragment has no context; the event is then dropped and no activity
            // starts.
            val context = this.context ?: return@Observer
            context.startActivity(PaymentFrequencyEditActivity.newIntent(context, partnerId))
        })
    }

    private fun observeInkassoEditRequests() {
        viewModel.payerReloadEvent.observe(viewLifecycleOwner, Observer {
            val context = this.context ?: return@Observer
            context.startActivity(InkassoEditActivity.newIntent(context, partnerId))
        })
    }

    private fun observeExkassoEditRequests() {
        viewModel.payerNavigation.observe(viewLifecycleOwner, Observer {
            val context = this.context ?: return@Observer
            context.startActivity(ExkassoEditActivity.newIntent(context, partnerId))
        })
    }

    companion object {

        fun newInstance(partnerId: String): PaymentInformationFragment {
            val bundle = Bundle()
            bundle.putString("partnerId", partnerId)
            val fragment = PaymentInformationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
