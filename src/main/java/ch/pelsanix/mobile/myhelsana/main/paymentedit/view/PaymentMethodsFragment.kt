/*
 * Shows the payment methods step of the same wizard. Two view-model events drive it. firstEvent
 * opens an information page in WebViewActivity. secondEvent is raised when the check menu item
 * calls triggerSecondEvent, and it moves the host activity to StepType.SELECTION. Both events are
 * observed with viewLifecycleOwner from onViewCreated.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewActivity
import wizard.InkassoEditStateListener
import wizard.StepType
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.EventViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.PaymentFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentMethodsFragment : BindingFragment<EventViewModel, PaymentFormBinding>() {
    override val viewModel: EventViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.check -> {
                // The check item does not navigate directly; navigation happens in
                // navigateToSelection once secondEvent is delivered.
                viewModel.triggerSecondEvent()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.payment_methods)
        observeAvailableMethods()
        observeSelectionNavigation()
    }

    private fun observeAvailableMethods() {
        viewModel.firstEvent.observe(viewLifecycleOwner, Observer(::openPaymentMethodsInfo))
    }

    /**
     * Opens the page in a web view screen of its own (this flow's activity shows no main-screen
     * navigation); its address comes from the app config at the moment the event fires.
     */
    private fun openPaymentMethodsInfo(@Suppress("UNUSED_PARAMETER") v: Void?) {
        // The configured paymentMethodsUrl string is passed to createIntent as its second
        // argument, and the localized payment_methods text as its third.
        val title = AppConfigHolder.appConfig.paymentMethodsUrl.stringValue

        // requireContext would throw IllegalStateException on a detached fragment. The observer
        // delivers only while the view lifecycle is at least STARTED, and the fragment is attached
        // then.
        startActivity(WebViewActivity.createIntent(requireContext(), title, getString(R.string.payment_methods)))
    }

    private fun observeSelectionNavigation() {
        viewModel.secondEvent.observe(viewLifecycleOwner, Observer(::navigateToSelection))
    }

    private fun navigateToSelection(@Suppress("UNUSED_PARAMETER") v: Void?) {
        (activity as InkassoEditStateListener).onStateChanged(StepType.SELECTION)
    }

    override val layoutId: Int
        get() = R.layout.fragment_inkasso_edit_method

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.INKASSO_EDIT_INFO

    companion object {
        fun newInstance() = PaymentMethodsFragment()
    }
}
