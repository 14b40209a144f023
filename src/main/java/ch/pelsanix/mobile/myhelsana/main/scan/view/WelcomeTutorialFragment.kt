/*
 * Shows the welcome tutorial layout via BindingFragment, with a WelcomeViewModel from Koin and the
 * SCAN_WELCOME_TUTORIAL screen type for analytics. After the view is created it subscribes to the
 * view model's finishEvent, and each event closes the dialog.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.databinding.ScanBinding4
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.WelcomeViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeTutorialFragment : BindingFragment<WelcomeViewModel, ScanBinding4>() {

    companion object Factory {
        fun create() = WelcomeTutorialFragment()


    }

    /**
     * Koin creates this lazily on first use, scoped to this fragment.
     */
    override val viewModel: WelcomeViewModel by viewModel()

    override val layoutId get() = R.layout.fragment_scan_welcome_tutorial

    override val screenType get() = AnalyticsTracker.ScreenView.SCAN_WELCOME_TUTORIAL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after super.onViewCreated, since the observer depends on the view lifecycle
        // owner.
        observeCloseEvent()
    }

    /**
     * Bound to viewLifecycleOwner so that destroying the view also drops this subscription.
     */
    private fun observeCloseEvent() = viewModel.finishEvent.observe(viewLifecycleOwner, Observer(::handleClose))

    /**
     * The Void? payload is ignored; receiving an event is itself the signal to close.
     */
    private fun handleClose(void : Void?) {
        closeDialog()
    }
}
