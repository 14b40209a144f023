/*
 * Shows a one-time-password entry form backed by OtpViewModel and submits it through
 * viewModel.sendOtp. Its single input is the emailInput view. When inputs are disabled, the
 * secondary error view is disabled as well, and the keyboard opens on the input once the view is
 * created.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.auth.AuthStateListener
import app.databinding.EntryBinding
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.OtpViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.util.showKeyboard
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtpFragment : EntryInputFragment<OtpViewModel, EntryBinding>() {

    override var listener: AuthStateListener? = null

    override val viewModel by viewModel<OtpViewModel>()

    override val layoutId get() = R.layout.fragment_otp

    override val screenType get() = AnalyticsTracker.ScreenView.OTP

    /**
     * The list is rebuilt from the binding each time it is read, so it always points at the
     * current view's field.
     */
    override val inputFields: List<EditText> get() = listOf(requireViewBinding().emailInput)

    override fun onSubmit() = viewModel.sendOtp()

    override fun setInputsEnabled(enabled: Boolean) {
        super.setInputsEnabled(enabled)

        requireViewBinding().run {
            secondaryErrorState.isEnabled = enabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireViewBinding().emailInput.showKeyboard()
    }

    companion object Factory {
        /**
         * The listener is set on the instance, not stored in the bundle; a null bundle leaves the
         * arguments unset.
         */
        fun newInstance(listener: AuthStateListener, bundle: Bundle?) = OtpFragment().apply {
            this.listener = listener
            bundle?.also {
                this.arguments = it
            }
        }
    }
}
