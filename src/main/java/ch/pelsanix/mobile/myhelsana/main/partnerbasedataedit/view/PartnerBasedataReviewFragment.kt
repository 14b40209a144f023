/*
 * Shows the review step of the partner base data edit and sends the confirmed change. It loads
 * initial values into its own view model on creation, and the check menu item calls save. When the
 * view model emits closeEvent, the host activity moves to the confirmation step through
 * StepNavigator.
 */
package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditViewModel2 as PartnerBasedataReviewViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.PartnerBaseDataEditBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.Step
import app.review.StepNavigator

class PartnerBasedataReviewFragment : BindingFragment<PartnerBasedataReviewViewModel, PartnerBaseDataEditBinding>() {
    override val screenType: ScreenView
        get() = ScreenView.PARTNER_BASEDATA_EDIT_REVIEW

    override val viewModel: PartnerBasedataReviewViewModel by viewModel()

    override val layoutId = R.layout.fragment_partner_basedata_review

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation, unlike the edit fragment's load, which is
        // skipped when state is restored.
        viewModel.loadInitialValues()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The check item here is always enabled, unlike the one on the edit screen.
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.check) {
            viewModel.save()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_aendern_bestaetigen)

        observeConfirmation()
    }

    private fun observeConfirmation() {
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            onConfirmed(it)
        }
    }

    /**
     * Like the edit fragment, this needs a host that implements StepNavigator, or the cast throws.
     */
    private fun onConfirmed(it: Void?) {
        (activity as StepNavigator).navigateTo(Step.CONFIRMATION)
    }

    companion object Factory {
        /**
         * Takes no arguments; the values shown come from loadInitialValues on the view model.
         */
        fun newInstance() = PartnerBasedataReviewFragment()
    }
}
