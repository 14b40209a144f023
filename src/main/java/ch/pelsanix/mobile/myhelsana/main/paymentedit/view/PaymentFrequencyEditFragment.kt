/*
 * Edits the payment frequency of the partner whose id arrives in the fragment arguments. onCreate
 * loads that partner only on first creation, and the loading view's reload hook loads it again
 * with observe = true. needsUpdateLiveData drives menuEnabled, and invalidateOptionsMenu makes
 * onPrepareOptionsMenu apply it to the check item. Tapping check hides the keyboard and calls
 * save(). A validationErrorEvent then scrolls to the form, and a saveEvent sends the host
 * StepNavigator to Step.REVIEW.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import ch.pelsanix.mobile.myhelsana.main.scrollToView
import ch.pelsanix.mobile.myhelsana.main.hideKeyboard
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel4 as PaymentFrequencyEditViewModel
import ch.pelsanix.mobile.myhelsana.util.hideKeyboard
import ch.pelsanix.myPelsanix.R
import app.databinding.PaymentEditBinding8 as FragmentPaymentFrequencyEditBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.StepNavigator
import app.review.Step

class PaymentFrequencyEditFragment : BindingFragment<PaymentFrequencyEditViewModel, FragmentPaymentFrequencyEditBinding>() {

    companion object {
        private const val EXTRA_PARTNER_ID = "partnerId"

        /**
         * The id is kept in arguments rather than a field because the framework restores the
         * arguments bundle when it recreates the fragment.
         */
        fun newInstance(partnerId: String) =
            PaymentFrequencyEditFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PARTNER_ID, partnerId)
                }
            }
    }

    override val viewModel: PaymentFrequencyEditViewModel by viewModel()

    override val layoutId = R.layout.fragment_payment_frequency_edit
    override val screenType = AnalyticsTracker.ScreenView.PAYMENT_FREQUENCY_EDIT

    /**
     * This starts as false, so the check item stays disabled until needsUpdateLiveData emits true.
     */
    private var menuEnabled: Boolean = false

    /**
     * This returns null when there are no arguments or no id. Callers then skip loading instead of
     * failing.
     */
    private fun readPartnerId() = arguments?.getString(EXTRA_PARTNER_ID)

    private fun observeMenuEnabled() {
        viewModel.needsUpdateLiveData.observe(viewLifecycleOwner, Observer(this::onMenuEnabledChanged))
    }

    private fun observeForm() {
        viewModel.validationErrorEvent.observe(viewLifecycleOwner, Observer(this::scrollToForm))
    }

    private fun scrollToForm(v: Void?) {
        val view = requireViewBinding().formLayout
        scrollToView(view)
    }

    /**
     * invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which copies the
     * new flag onto the check item.
     */
    private fun onMenuEnabledChanged(enabled: Boolean) {
        menuEnabled = enabled
        requireActivity().invalidateOptionsMenu()
    }

    private fun observeReviewRequest() {
        viewModel.saveEvent.observe(viewLifecycleOwner, Observer(this::onReviewRequested))
    }

    /**
     * The host activity must implement StepNavigator, or this cast throws
     * ClassCastException.
     */
    private fun onReviewRequested(v: Void?) {
        (activity as StepNavigator).navigateTo(Step.REVIEW)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        // savedInstanceState is null only on first creation, so a restored fragment does not start
        // a second load here.
        if (savedInstanceState == null) {
            readPartnerId()?.let { partnerId -> viewModel.loadPartner(partnerId) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // This relies on onCreateOptionsMenu having inflated R.menu.check, which contains the
        // check id.
        menu.findItem(R.id.check).isEnabled = menuEnabled
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.check -> {
                // The keyboard is dismissed before save() runs, whether the result is a scroll to
                // a validation error or navigation to review.
                val view = requireViewBinding().formLayout
                hideKeyboard(view)

                viewModel.save()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.orders_type_CONTRACT_PAYMENT_INCOMING_PATTERN_UPDATE_title)

        // Pull-to-refresh goes through loadingStatus: the swipe layout is handed to it, and its
        // reload callback reloads the partner read from arguments.
        requireViewBinding().loadingStatus.onReloadListener = { readPartnerId()?.let { partnerId -> viewModel.loadPartner(partnerId, observe = true) } }
        requireViewBinding().loadingStatus.swipeRefreshLayout = requireViewBinding().swipeRefresh

        // These observers use viewLifecycleOwner, so each new view registers them once, and they
        // stop when the view is destroyed.
        observeReviewRequest()
        observeForm()
        observeMenuEnabled()
    }
}
