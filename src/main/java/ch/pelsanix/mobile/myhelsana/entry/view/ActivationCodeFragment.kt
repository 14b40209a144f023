/*
 * Shows a single-field screen for entering an activation code, built on EntryInputFragment. The
 * base class handles the menu, validation, loading and result forwarding. This class supplies the
 * one input field, the analytics screen, the layout and the submit action, and opens the keyboard
 * once the view exists.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.auth.AuthStateListener
import app.databinding.EntryFormBinding4
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.ActivationCodeViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.util.showKeyboard
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationCodeFragment : EntryInputFragment<ActivationCodeViewModel, EntryFormBinding4>() {

    companion object {

        /**
         * The listener is kept in a field, not in the arguments; a null bundle leaves the
         * arguments unset, so the base class falls back to its default info.
         */
        fun create(listener: AuthStateListener, bundle: Bundle?) = ActivationCodeFragment().also {
            it.listener = listener
            if (bundle != null) {
                it.arguments = bundle
            }
        }
    }

    override var listener: AuthStateListener? = null

    override val viewModel by viewModel<ActivationCodeViewModel>()

    override val inputFields: List<EditText> get() = listOf(requireViewBinding().inputField)

    override val screenType get() = AnalyticsTracker.ScreenView.ACTIVATION

    override val layoutId: Int get() = R.layout.fragment_activation_code

    override fun setInputsEnabled(isEnabled: Boolean) {
        super.setInputsEnabled(isEnabled)
        // The error view is switched together with the field, so it follows the loading state as
        // well.
        requireViewBinding().errorState.isEnabled = isEnabled
    }

    override fun onSubmit() = viewModel.submitActivationCode()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireViewBinding().inputField.showKeyboard()
    }
}
