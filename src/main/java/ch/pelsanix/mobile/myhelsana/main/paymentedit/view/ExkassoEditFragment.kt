/*
 * Edit screen for a payout account, shown as one step of a multi-step flow whose host activity
 * implements StepNavigator. On first creation it loads the partner named by the "partnerId"
 * argument, and it builds a radio-button form bound to the view model's accountHolderField. The
 * check menu item is enabled from saveEnabled and calls onSaveClicked when tapped. A saveEvent
 * then moves the host to the review step, and each alerts emission scrolls the form.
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
import app.databinding.PaymentEditBinding13 as FragmentExkassoEditBinding
import app.payer.AccountHolderView
import app.review.Step
import app.review.StepNavigator
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel3 as ExkassoEditViewModel
import ch.pelsanix.mobile.myhelsana.util.hideKeyboard
import ch.pelsanix.myPelsanix.R
import forms.RadioButtonsForm
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExkassoEditFragment : BindingFragment<ExkassoEditViewModel, FragmentExkassoEditBinding>() {

    /**
     * Read from the arguments on every access; null when the fragment was built without
     * newInstance, in which case neither the first load nor the reload listener does anything.
     */
    private val partnerId: String?
        get() = arguments?.getString("partnerId")

    private lateinit var radioButtonsForm: RadioButtonsForm<AccountHolderView>

    override val layoutId: Int
        get() = R.layout.fragment_exkasso_edit

    override val viewModel: ExkassoEditViewModel by viewModel()

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.EXKASSO_EDIT

    private var checkMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the fragment takes part in the options menu and
        // onCreateOptionsMenu runs, which is what fills in checkMenuItem.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)

        // The partner is loaded only on a fresh start; when the fragment is restored from saved
        // state the load is skipped.
        if (savedInstanceState == null) {
            partnerId?.let { partnerId ->
                viewModel.loadPartner(partnerId)
            }
        }

        // Created in onCreate because onCreateView calls createView on it; the lateinit field
        // would throw if the view were built first.
        radioButtonsForm = RadioButtonsForm(this, viewModel.accountHolderField)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
        // Kept so saveEnabled can toggle the item later; while it is null, applyCheckEnabled has
        // no effect.
        checkMenuItem = menu.findItem(R.id.check)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // The form's own views are inflated into the binding's container after the base class
            // has inflated the layout, so requireViewBinding is already available here.
            radioButtonsForm.createView(inflater, requireViewBinding().container)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.check) {
            // The keyboard is hidden before saving, so any field currently being typed in loses
            // focus first.
            requireViewBinding().scrollView.hideKeyboard()
            viewModel.onSaveClicked()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.payment_edit_auszahlungskonto_title)

        // Setup error handling
        requireViewBinding().loadingStatus.onReloadListener = { partnerId?.let { viewModel.loadPartner(it, true) } }
        requireViewBinding().loadingStatus.swipeRefreshLayout = requireViewBinding().refreshLayout

        // Make sure every character typed in the IBAN field is transformed to uppercase
        requireViewBinding().fourthSection.apply {
            // Appends to the existing filters rather than replacing them, so filters already set
            // on the field stay active.
            text.filters += InputFilter.AllCaps()
        }

        observeReviewNavigation()
        observeFormRefresh()
        observeSubmitEnabled()
    }


    companion object {
        /**
         * Stores the id under the same "partnerId" key that the partnerId property reads back.
         */
        fun newInstance(partnerId: String): ExkassoEditFragment {
            return ExkassoEditFragment().apply {
                arguments = Bundle().apply {
                    putString("partnerId", partnerId)
                }
            }
        }
    }

    private fun observeSubmitEnabled() {
        // A null value counts as disabled, because only an explicit true enables the check item.
        viewModel.saveEnabled.observe(viewLifecycleOwner) { enabled ->
            applyCheckEnabled(enabled == true)
        }
    }

    private fun applyCheckEnabled(enabled: Boolean) {
        checkMenuItem?.isEnabled = enabled
    }

    private fun observeReviewNavigation() {
        // Each emission, whatever its value, moves the host to the review step.
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            navigateToReview()
        }
    }

    /**
     * Throws ClassCastException if the host activity does not implement StepNavigator.
     */
    private fun navigateToReview() =
        (activity as StepNavigator).navigateTo(
            Step.REVIEW
        )

    private fun observeFormRefresh() {
        // The alert content is ignored; any emission just scrolls the form through scrollToLayout.
        viewModel.alerts.observe(viewLifecycleOwner) { refreshForm() }
    }

    private fun refreshForm() {
        scrollToLayout(requireViewBinding().scrollView)
    }
}
