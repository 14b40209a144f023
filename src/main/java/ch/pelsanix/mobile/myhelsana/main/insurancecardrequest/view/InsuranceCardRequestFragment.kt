/*
 * Review step of the card order. The check menu item sends the order through the submit view
 * model, whose alert state goes to the alert bar. Its success event moves the hosting activity to
 * the confirmation step, so the activity must implement StepNavigator.
 */
package ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.databinding.InsuranceCardRequestBinding3
import app.review.Step
import app.review.StepNavigator
import ch.pelsanix.mobile.myhelsana.binding.setAlertState
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestSubmitViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Review step of the insurance-card order: shows the person and the reason, and sends the order. */
class InsuranceCardRequestFragment : BindingFragment<InsuranceCardRequestSubmitViewModel, InsuranceCardRequestBinding3>() {

    override val viewModel: InsuranceCardRequestSubmitViewModel by viewModel()

    override val layoutId = R.layout.fragment_insurance_card_request_review

    override val screenType = AnalyticsTracker.ScreenView.ORDER_INSURANCECARD_EDIT_REVIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this, onCreateOptionsMenu is not called and the check item never appears.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_aendern_bestaetigen)
        // Carries the error message after a failed order.
        viewModel.alert.observe(viewLifecycleOwner) { setAlertState(requireViewBinding().alertBar, it) }
        // The cast throws ClassCastException if the hosting activity is not a StepNavigator.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            (activity as StepNavigator).navigateTo(Step.CONFIRMATION)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false for other items lets the activity or other fragments handle them.
        if (item.itemId != R.id.check) return false
        // Sends nothing when the shared model lacks a partner or a reason.
        viewModel.submit()
        return true
    }

    companion object {
        fun createFragment() = InsuranceCardRequestFragment()
    }
}
