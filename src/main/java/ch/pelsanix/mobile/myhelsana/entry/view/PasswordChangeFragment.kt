/*
 * Shows the required password-change form backed by PasswordChangeViewModel and submits it through
 * viewModel.submitPassword. It has two input fields, listed in order input1Edit then input2Edit.
 * Unlike the mTAN and OTP forms, it supplies a defaultInfo string taken from resources. Disabling
 * inputs also disables two extra error layouts, and the keyboard opens on the first field.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.auth.AuthStateListener
import app.databinding.EntryFormBinding2
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.PasswordChangeViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.util.showKeyboard
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordChangeFragment : EntryInputFragment<PasswordChangeViewModel, EntryFormBinding2>() {

    override var listener: AuthStateListener? = null

    override val viewModel by viewModel<PasswordChangeViewModel>()

    override val layoutId get() = R.layout.fragment_password_change_required

    override val screenType get() = AnalyticsTracker.ScreenView.PASSWORD_CHANGE_REQUIRED

    /**
     * Built again from the binding on every access; the list order puts input1Edit first and
     * input2Edit second.
     */
    override val inputFields: List<EditText> get() = listOf(requireViewBinding().input1Edit, requireViewBinding().input2Edit)

    /**
     * Null while the fragment has no context, because context is null when it is not attached.
     */
    override val defaultInfo: String? get() = context?.getString(R.string.login_start)

    override fun onSubmit() = viewModel.submitPassword()

    override fun setInputsEnabled(enabled: Boolean) {
        super.setInputsEnabled(enabled)
        requireViewBinding().run {
            error2Layout.isEnabled = enabled
            error3Layout.isEnabled = enabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireViewBinding().input1Edit.showKeyboard()
    }

    companion object Factory {
        /**
         * Only a non-null bundle replaces the arguments; the listener is assigned directly on the
         * new instance.
         */
        fun newInstance(listener: AuthStateListener, bundle: Bundle?) = PasswordChangeFragment().apply {
            this.listener = listener
            bundle?.also {
                this.arguments = it
            }
        }
    }
}
