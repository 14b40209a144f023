/*
 * Shows the editable insurance card request form, made of a partner radio group built from
 * viewModel.partnerField and a check menu action that submits it. Partners are fetched on first
 * creation and fetched again from the loading status view's reload listener. When
 * confirmNavigation fires, the host activity, which must implement StepNavigator, is told to move
 * to the review step. Changes to formState make the bottom container lay itself out again.
 */
package ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestFormViewModel
import ch.pelsanix.mobile.myhelsana.util.hideKeyboard
import ch.pelsanix.myPelsanix.R
import app.databinding.InsuranceCardRequestBinding
import forms.RadioButtonsForm
import app.review.StepNavigator
import app.review.Step
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.partner.PartnerView

class InsuranceCardRequestEditFragment : BindingFragment<InsuranceCardRequestFormViewModel, InsuranceCardRequestBinding>() {

    private lateinit var radioButtonsForm: RadioButtonsForm<PartnerView>

    override val viewModel by viewModel<InsuranceCardRequestFormViewModel>()

    override val layoutId = R.layout.fragment_insurance_card_request_edit

    override val screenType = AnalyticsTracker.ScreenView.ORDER_INSURANCECARD_EDIT

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // This is skipped when state is restored, so a recreated fragment does not fetch partners
        // again on its own.
        if (savedInstanceState == null) {
            requestData()
        }
        // The form is built here rather than in onCreateView because onCreateView needs it and
        // onCreate runs first.
        radioButtonsForm = RadioButtonsForm(this, viewModel.partnerField)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.orders_type_INSURANCECARD_REQUEST_title)
        requireViewBinding().loadingStatus.onReloadListener = {
            this.viewModel.reloadPartners()
        }
        requireViewBinding().loadingStatus.swipeRefreshLayout = requireViewBinding().refreshLayout
        observeReviewState()
        observeFormState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding exists only after the base class inflates the layout, so the radio form view
        // is added into topContainer afterwards.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            radioButtonsForm.createView(inflater, requireViewBinding().topContainer)
        }
    }

    private fun requestData() = viewModel.refreshPartners()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
        // The check action's enabled state is read only when the menu is created, from
        // viewModel.isFirstLoad.
        menu.findItem(R.id.check).isEnabled = viewModel.isFirstLoad
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.check) {
            requireViewBinding().bottomContainer.hideKeyboard()
            viewModel.submit()
            true
        } else {
            // For other items this returns false rather than calling super, so the activity's own
            // handling, such as the up button, applies.
            false
        }
    }

    private fun observeReviewState() {
        // Observing with viewLifecycleOwner removes the observer together with the view, so a
        // recreated view does not get a second observer.
        viewModel.confirmNavigation.observe(viewLifecycleOwner, Observer {
            (activity as StepNavigator).navigateTo(Step.REVIEW)
        })
    }

    private fun observeFormState() {
        viewModel.formState.observe(viewLifecycleOwner, Observer {
            requireViewBinding().bottomContainer.requestLayout()
        })
    }

    companion object {
        fun createFragment() = InsuranceCardRequestEditFragment()
    }

}
