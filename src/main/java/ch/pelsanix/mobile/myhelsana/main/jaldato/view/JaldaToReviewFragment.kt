/*
 * The review step of the flow. When the fragment is created, it asks its view model to update the
 * summary. The check menu item sends the request through sendJaldaTo. The model's successEvent
 * then moves the hosting StepNavigator activity on to CONFIRMATION.
 */
package ch.pelsanix.mobile.myhelsana.main.jaldato.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.myPelsanix.R
import app.jaldato.JaldaToViewModel2
import app.databinding.AlertProgressBinding
import app.review.Step.CONFIRMATION
import app.review.StepNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class JaldaToReviewFragment : BindingFragment<JaldaToViewModel2, AlertProgressBinding>() {

    companion object {

        fun newInstance() =
            JaldaToReviewFragment()

    }

    override val viewModel by viewModel<JaldaToViewModel2>()

    override val screenType = AnalyticsTracker.ScreenView.CURA_MAILING_REVIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        super.onCreate(savedInstanceState)

        // Unlike the edit fragment's load, this runs on every creation, including recreation from
        // saved state.
        viewModel.updateSummary()
    }

    private fun observeSubmission() {
        // The observer is bound to viewLifecycleOwner. The cast requires the host activity to
        // implement StepNavigator, which JaldaToActivity does.
        viewModel.successEvent.observe(viewLifecycleOwner, {
            (activity as StepNavigator).navigateTo(CONFIRMATION)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No enabled check is made here, so the check item is always available on this step.
        inflater.inflate(R.menu.check, menu)
    }

    override val layoutId = R.layout.fragment_jaldato_review

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.check -> {
                viewModel.sendJaldaTo()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.task_waiver_confirm_title)

        observeSubmission()
    }

}
