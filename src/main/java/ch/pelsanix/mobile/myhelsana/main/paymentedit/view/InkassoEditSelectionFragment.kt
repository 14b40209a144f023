/*
 * Runs a selection step on TargetPaymentEditViewModel. When the view is created, it sets the
 * title, adds two checkbox rows to rightLayout bound to the view model's premium and cost-sharing
 * fields, asks the view model to update its target payment, and then observes saveEvent. Tapping
 * the check menu item calls save(). When saveEvent fires, the host activity is moved to
 * StepType.EDIT, so the path is tap, save, event, then host step change.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.TargetPaymentEditViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.CheckboxBinding
import app.databinding.PaymentEditBinding12 as FragmentInkassoEditSelectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import wizard.InkassoEditStateListener
import wizard.StepType

class InkassoEditSelectionFragment : BindingFragment<TargetPaymentEditViewModel, FragmentInkassoEditSelectionBinding>() {

    companion object {
        fun newInstance() = InkassoEditSelectionFragment()
    }

    override val viewModel: TargetPaymentEditViewModel by viewModel()

    override val layoutId = R.layout.fragment_inkasso_edit_selection
    override val screenType = AnalyticsTracker.ScreenView.INKASSO_EDIT_SELECTION

    /**
     * Without setHasOptionsMenu(true), the framework never calls onCreateOptionsMenu or
     * onOptionsItemSelected, and the check action would not appear.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    /**
     * Only the check item is consumed. Any other id returns false so that the activity or other
     * fragments can still handle it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.check -> {
                viewModel.save()
                true
            }
            else -> false
        }
    }

    /**
     * Each inflate attaches a new checkbox binding to rightLayout, premium first and then cost
     * sharing, which fixes their on-screen order. Setting lifecycleOwner lets the bound LiveData
     * fields refresh the row.
     */
    private fun inflateCheckboxes() {
        val inflater = LayoutInflater.from(context)

        DataBindingUtil.inflate<CheckboxBinding>(inflater, R.layout.checkbox, requireViewBinding().rightLayout, true).apply {
            lifecycleOwner = this@InkassoEditSelectionFragment
            setFormField(viewModel.premiumCheckbox)
        }

        DataBindingUtil.inflate<CheckboxBinding>(inflater, R.layout.checkbox, requireViewBinding().rightLayout, true).apply {
            lifecycleOwner = this@InkassoEditSelectionFragment
            setFormField(viewModel.costSharingCheckbox)
        }
    }

    private fun observeEditRequest() {
        // The observer is tied to viewLifecycleOwner, so it is removed with the view and
        // registered again on the next onViewCreated, with no duplicates.
        viewModel.saveEvent.observe(viewLifecycleOwner, Observer(this::onEditRequested))
    }

    /**
     * The host activity must implement InkassoEditStateListener, or this cast throws
     * ClassCastException.
     */
    private fun onEditRequested(v: Void?) {
        (activity as InkassoEditStateListener).onStateChanged(StepType.EDIT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.payment_choose_einzahlungsart)
        inflateCheckboxes()
        // This runs every time the view is created, including when the fragment returns from the
        // back stack.
        viewModel.updateTargetPayment()
        observeEditRequest()
    }
}
