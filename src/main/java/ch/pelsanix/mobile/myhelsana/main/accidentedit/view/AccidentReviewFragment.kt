/*
 * Shows the review screen of the accident change flow with its own view model, which loads the
 * accident each time the fragment is created. Tapping the check menu item calls submit on the view
 * model. When the view model then reports a save event, the host activity is moved to the
 * confirmation step through StepNavigator, which swaps in the confirmation screen and records the
 * step.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel3 as AccidentReviewViewModel
import app.databinding.AccidentEditBinding3 as AccidentReviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.Step
import app.review.StepNavigator

class AccidentReviewFragment : BindingFragment<AccidentReviewViewModel, AccidentReviewBinding>() {

    companion object Factory {
        fun create(): AccidentReviewFragment {
            return AccidentReviewFragment()
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_accident_review

    /**
     * The cast throws unless the host activity implements StepNavigator.
     */
    private fun observeConfirmation() = viewModel.saveEvent.observe(viewLifecycleOwner, {
        (activity as StepNavigator).navigateTo(Step.CONFIRMATION)
    })

    override val viewModel: AccidentReviewViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        super.onCreate(savedInstanceState)

        // Unlike the edit form, this also runs after recreation, not only on first creation.
        viewModel.loadAccident()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.check) {
            viewModel.submit()
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_aendern_bestaetigen)

        observeConfirmation()
    }

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.ACCIDENT_REVIEW

}
