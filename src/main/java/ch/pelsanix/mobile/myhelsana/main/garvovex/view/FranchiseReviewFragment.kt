/*
 * Shows the review step of a franchise change, where the user confirms the change or moves on once
 * it is saved. On every creation it turns on the options menu and asks the view model to load its
 * data. The check menu item calls submit on the view model. Each savedEvent emission then moves
 * the hosting StepNavigator to the CONFIRMATION step.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.databinding.GarvoVexBinding5 as FranchiseReviewBinding
import app.review.StepNavigator
import app.review.Step
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.FranchiseUpdateViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class FranchiseReviewFragment : BindingFragment<FranchiseUpdateViewModel, FranchiseReviewBinding>() {

    override val viewModel: FranchiseUpdateViewModel by viewModel()

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.FRANCHISE_REVIEW

    override val layoutId: Int
        get() = R.layout.fragment_franchise_review

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag onCreateOptionsMenu is never called, so the check item would not
        // appear.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including recreation from saved state, so the data is
        // reloaded each time.
        viewModel.loadFromModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the check item is handled here. Returning false for any other item lets the default
        // menu handling process it.
        if (item.itemId == R.id.check) {
            viewModel.submit()
            return true
        }
        return false
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_aendern_bestaetigen)
        // The observer is registered once per view, after the view exists, because it depends on
        // viewLifecycleOwner.
        observeConfirmation()
    }

    private fun observeConfirmation() {
        // The hosting activity must implement StepNavigator, otherwise this cast throws.
        viewModel.savedEvent.observe(viewLifecycleOwner) {
            (activity as StepNavigator).navigateTo(Step.CONFIRMATION)
        }
    }

    companion object {
        fun newInstance() = FranchiseReviewFragment()
    }
}
