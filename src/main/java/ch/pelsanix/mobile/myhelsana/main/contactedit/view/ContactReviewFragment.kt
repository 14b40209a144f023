/*
 * Shows the data the user is about to submit, loaded from the view model when the fragment is
 * created. The check item in the options menu sends the submission. Navigation happens only when
 * the view model reports success through its success event, which is observed for the view's
 * lifetime.
 */
package ch.pelsanix.mobile.myhelsana.main.contactedit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import app.review.StepNavigator
import app.review.Step
import ch.pelsanix.myPelsanix.R
import app.contactchange.ContactChangeSubmitViewModel
import app.databinding.AlertFormBinding2 as FragmentContactReviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The confirmation fragment for a user to verify correct data before submission
 */
class ContactReviewFragment: BindingFragment<ContactChangeSubmitViewModel, FragmentContactReviewBinding>() {

    /* REGION INITIALIZATION */
	override val viewModel: ContactChangeSubmitViewModel by viewModel()

	/* REGION STEP CONTROL */

    private fun observeConfirmation() = viewModel.successEvent.observe(viewLifecycleOwner, {
        (activity as StepNavigator).navigateTo(Step.CONFIRMATION)
    })

    /* REGION FRAGMENT LIFECYCLE */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requesting the options menu makes the framework call onCreateOptionsMenu, which supplies
        // the check item.
        setHasOptionsMenu(true)
		super.onCreate(savedInstanceState)

		// The data reloads on every onCreate, including after recreation; the edit screen loads
		// only when there is no saved state.
		viewModel.loadFromModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_aendern_bestaetigen)
        // The host activity must implement StepNavigator. A successful submission moves
        // to the confirmation step.
        observeConfirmation()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The check item stays enabled here; the edit screen enables it only when its view model
        // is editable.
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false

        when(item.itemId) {
            R.id.check -> {
                // The result comes back through successEvent, not from this call.
                viewModel.submit()
                handled = true
            }
        }

        // Any item other than check returns false.
        return handled
    }

    override val layoutId = R.layout.fragment_contact_review

    override val screenType = AnalyticsTracker.ScreenView.CONTACT_EDIT_REVIEW

    /* REGION FACTORY CLASS */

    companion object Factory {

        /**
         * Takes no arguments, unlike the edit screen's factory.
         */
        fun newInstance() = ContactReviewFragment()

    }

}
