/*
 * Lets the user edit payment data as one step of a wizard whose host activity implements
 * InkassoEditStateListener. The partner named in the arguments is loaded once, a RadioButtonsForm
 * of accountHolderOptions is placed in amountLayout, and the check menu item submits. The outcome
 * comes back from the view model: saveSuccessEvent moves the wizard to StepType.REVIEW, and
 * validationErrorEvent scrolls to dateLayout.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import ch.pelsanix.mobile.myhelsana.main.scrollToLayout
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import wizard.InkassoEditStateListener
import wizard.StepType
import wizard.WizardStep
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel
import ch.pelsanix.mobile.myhelsana.util.autoCleanedFragmentValue
import forms.RadioButtonsForm
import ch.pelsanix.myPelsanix.R
import app.databinding.PaymentEditBinding4 as PaymentEditBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class InkassoEditFragment : BindingFragment<PaymentEditViewModel, PaymentEditBinding>() {
    override val viewModel: PaymentEditViewModel by viewModel()

    /**
     * Requires the key to be set, because the `!!` throws a NullPointerException otherwise;
     * newInstance stores it only for a non-null partnerId.
     */
    private val partnerId: String
        get() = requireArguments().getString(ARG_PARTNER_ID)!!

    /**
     * Built from this fragment and viewModel.accountHolderOptions; it is first read in
     * onCreateView.
     */
    private val radioButtonsForm: RadioButtonsForm<WizardStep> by autoCleanedFragmentValue {
        RadioButtonsForm(this, viewModel.accountHolderOptions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Loads only on first creation; on a configuration change the fragment keeps the same view
        // model, so the load is skipped.
        if (savedInstanceState == null) {
            loadPartner()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            // Called only after super.onCreateView returned a view, since requireViewBinding needs
            // the binding; amountLayout is the form's container.
            radioButtonsForm.createView(inflater, requireViewBinding().amountLayout)
        }
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.check -> {
                // Only asks the view model to save; navigation or scrolling follows from the
                // events observed in onViewCreated.
                viewModel.submit()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.payment_kontoeingaben)
        // Force upper-case input
        requireViewBinding().submitButton.text.filters += InputFilter.AllCaps()
        // Both observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again when it is recreated.
        observeReviewNavigation()
        observeFormState()
    }

    private fun loadPartner() {
        viewModel.loadPartner(partnerId)
    }

    private fun observeReviewNavigation() {
        viewModel.saveSuccessEvent.observe(viewLifecycleOwner, Observer(::navigateToReview))
    }

    /**
     * The event carries no value; a host activity that does not implement InkassoEditStateListener
     * makes the cast throw ClassCastException.
     */
    private fun navigateToReview(@Suppress("UNUSED_PARAMETER") v: Void?) {
        (activity as InkassoEditStateListener).onStateChanged(StepType.REVIEW)
    }

    private fun observeFormState() {
        viewModel.validationErrorEvent.observe(viewLifecycleOwner, Observer(::applyFormState))
    }

    private fun applyFormState(@Suppress("UNUSED_PARAMETER") v: Void?) {
        // Every validation error scrolls to dateLayout, whichever field failed.
        val layout = requireViewBinding().dateLayout
        scrollToLayout(layout)
    }

    override val layoutId: Int
        get() = R.layout.fragment_inkasso_edit

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.INKASSO_EDIT

    companion object {
        private const val ARG_PARTNER_ID = "partnerId"

        fun newInstance(partnerId: String?) = InkassoEditFragment().apply {
            arguments = Bundle().apply {
                if (partnerId != null) {
                    putString(ARG_PARTNER_ID, partnerId)
                }
            }
        }
    }
}
