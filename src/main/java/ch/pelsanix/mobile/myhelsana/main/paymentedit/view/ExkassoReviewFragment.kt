/*
 * Review step of the same flow, shown before the change is submitted. It calls loadInkassoInfo on
 * every onCreate, including after recreation, unlike the edit step, which loads only on a fresh
 * start. Tapping the check item calls save, and when finishedEvent emits, the host activity moves
 * to the confirmation step.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.databinding.PaymentEditBinding2 as FragmentExkassoReviewBinding
import app.review.Step
import app.review.StepNavigator
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.ExkassoPaymentEditViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExkassoReviewFragment : BindingFragment<ExkassoPaymentEditViewModel, FragmentExkassoReviewBinding>() {

    override val viewModel: ExkassoPaymentEditViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_exkasso_review

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.EXKASSO_EDIT_REVIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enables the options menu so the check item is inflated in onCreateOptionsMenu.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        viewModel.loadInkassoInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.check) {
            // Submits the change; navigation happens only later, when finishedEvent fires, not
            // here.
            viewModel.save()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_aendern_bestaetigen)

        observeConfirmation()
    }

    private fun observeConfirmation() {
        // Observed with the view lifecycle, so an emission arriving while the view is destroyed is
        // not acted on until the view exists again.
        viewModel.finishedEvent.observe(viewLifecycleOwner) {
            navigateToConfirmation()
        }
    }

    private fun navigateToConfirmation() =
        (activity as StepNavigator).navigateTo(Step.CONFIRMATION)

    companion object {
        fun newInstance(): ExkassoReviewFragment {
            return ExkassoReviewFragment()
        }
    }
}
