/*
 * Shows an mTAN entry form backed by MtanViewModel, with one input field that is submitted through
 * viewModel.sendMtan. When the view is created, an optional "response" string from the arguments
 * is handed to the view model. After that, the view model's SMS message is observed, so each
 * non-null message is submitted through submitMtan without the user typing it. The Factory sets
 * the listener and the arguments before the fragment is shown.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.auth.AuthStateListener
import app.databinding.EntryFormBinding3
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.MtanViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.util.showKeyboard
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MtanFragment : EntryInputFragment<MtanViewModel, EntryFormBinding3>() {

    override var listener: AuthStateListener? = null

    override val viewModel by viewModel<MtanViewModel>()

    override val layoutId get() = R.layout.fragment_mtan

    override val screenType get() = AnalyticsTracker.ScreenView.MTAN

    override val inputFields: List<EditText> get() = listOf(requireViewBinding().inputField)

    override fun onSubmit() = viewModel.sendMtan()

    /**
     * Disables the two extra footer and error views along with whatever the base class disables,
     * so they follow the same enabled state.
     */
    override fun setInputsEnabled(enabled: Boolean) {
        super.setInputsEnabled(enabled)
        requireViewBinding().run {
            secondErrorLayout.isEnabled = enabled
            footerText.isEnabled = enabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init response
        arguments?.getString("response")?.also {
            viewModel.setResponse(it)
        }

        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again on the next onViewCreated.
        observeResponse()

        requireViewBinding().inputField.showKeyboard()
    }

    private fun observeResponse() = viewModel.mtanSmsModel.smsMessage.observe(viewLifecycleOwner) { forwardResponse(it) }

    private fun forwardResponse(it: String?) {
        // Null messages are ignored, so only a received SMS triggers submitMtan.
        if (it != null) {
            viewModel.submitMtan(it)
        }
    }

    companion object Factory {
        fun newInstance(listener: AuthStateListener, bundle: Bundle?) = MtanFragment().apply {
            this.listener = listener
            bundle?.also {
                this.arguments = it
            }
        }
    }
}
