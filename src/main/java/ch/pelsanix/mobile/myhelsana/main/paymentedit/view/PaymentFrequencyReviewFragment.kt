/*
 * Confirms a payment frequency change as the review step. onCreate calls loadFrequencies(), and
 * the check menu item calls submitChange(). When the view model's close event fires, the host
 * StepNavigator moves to Step.CONFIRMATION. Unlike the edit step, loading here is not guarded by
 * savedInstanceState, so it runs on every creation of the fragment, restores included.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentFrequencyChangeViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.PaymentSummaryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.StepNavigator
import app.review.Step

class PaymentFrequencyReviewFragment : BindingFragment<PaymentFrequencyChangeViewModel, PaymentSummaryBinding>() {

    companion object {
        fun newInstance() = PaymentFrequencyReviewFragment()
    }

    override val viewModel: PaymentFrequencyChangeViewModel by viewModel()

    override val layoutId = R.layout.fragment_payment_frequency_review
    override val screenType = AnalyticsTracker.ScreenView.PAYMENT_FREQUENCY_EDIT_REVIEW

    /**
     * setHasOptionsMenu is called before super.onCreate, the same order the edit fragment uses, so
     * the check item is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        viewModel.loadFrequencies()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    /**
     * The check item only starts the submission. Navigation waits for the close event instead of
     * happening here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.check -> {
                viewModel.submitChange()
                true
            }
            else -> false
        }
    }

    /**
     * The close event is observed with viewLifecycleOwner, so no callback reaches a destroyed
     * view, and re-created views do not stack observers.
     */
    private fun observeConfirm() {
        viewModel.getCloseEvent().observe(viewLifecycleOwner, Observer(this::onConfirmRequested))
    }

    /**
     * The host activity must implement StepNavigator, or this cast throws
     * ClassCastException.
     */
    private fun onConfirmRequested(v: Void?) {
        (activity as StepNavigator).navigateTo(Step.CONFIRMATION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_aendern_bestaetigen)
        observeConfirm()
    }
}
