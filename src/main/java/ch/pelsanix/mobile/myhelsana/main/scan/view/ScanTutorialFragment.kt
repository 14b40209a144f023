/*
 * Shows the tutorial layout through BindingFragment, with a Koin-supplied ScanTutorialViewModel
 * and the SCAN_TUTORIAL analytics screen type. Once the view is created it observes the view
 * model's finishEvent and closes the dialog on every emission.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.databinding.ScanBinding2
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanTutorialViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanTutorialFragment : BindingFragment<ScanTutorialViewModel, ScanBinding2>() {
    companion object Factory {
        fun create() = ScanTutorialFragment()
    }

    /**
     * Resolved lazily by Koin on first access and kept for the fragment's lifetime.
     */
    override val viewModel: ScanTutorialViewModel by viewModel()

    override val layoutId get() = R.layout.fragment_scan_tutorial

    override val screenType get() = AnalyticsTracker.ScreenView.SCAN_TUTORIAL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so that viewLifecycleOwner is already available for the observer.
        observeCloseEvent()
    }

    /**
     * Tying the observer to the view lifecycle removes it when the view is destroyed, so a
     * recreated view registers only one observer.
     */
    private fun observeCloseEvent() = viewModel.finishEvent.observe(viewLifecycleOwner, Observer(::handleClose))

    /**
     * The event carries no data, so any emission, null included, triggers the close.
     */
    private fun handleClose(void : Void?) {
        closeDialog()
    }
}
