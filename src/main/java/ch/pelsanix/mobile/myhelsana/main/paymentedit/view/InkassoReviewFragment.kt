/*
 * Shows the review step of the payment edit wizard. On each creation it asks its view model to
 * refresh title and validity. The check menu item starts loading, and the view model's closeEvent
 * moves the host activity to StepType.CONFIRMATION through InkassoEditStateListener.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import wizard.InkassoEditStateListener
import wizard.StepType
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel2 as PaymentReviewViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.PaymentEditBinding9 as InkassoReviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class InkassoReviewFragment : BindingFragment<PaymentReviewViewModel, InkassoReviewBinding>() {
    override val viewModel: PaymentReviewViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // Unlike the edit screen's partner load, this also runs when the fragment is recreated
        // from saved state.
        viewModel.updateTitleAndValidity()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.check -> {
                // Navigation does not happen here; it waits for closeEvent.
                viewModel.startLoading()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_aendern_bestaetigen)
        observeConfirmationNavigation()
    }

    private fun observeConfirmationNavigation() {
        // Bound to viewLifecycleOwner, so the observer lives only as long as the view.
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer(::navigateToConfirmation))
    }

    private fun navigateToConfirmation(@Suppress("UNUSED_PARAMETER") v: Void?) {
        (activity as InkassoEditStateListener).onStateChanged(StepType.CONFIRMATION)
    }

    override val layoutId: Int
        get() = R.layout.fragment_inkasso_edit_review

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.INKASSO_EDIT_REVIEW

    companion object {
        fun newInstance() = InkassoReviewFragment()
    }
}
