/*
 * Shows a dialog whose title, text, button label and optional link come from the arguments Bundle
 * built by newInstance. The argument properties read the Bundle on every access instead of caching
 * values. The view binding exists only between onCreateView and onDestroyView. The primary button
 * is visible only when a URL was given and opens it through DeviceService; both buttons dismiss
 * the dialog.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.myPelsanix.R
import app.databinding.DualButtonBinding
import org.koin.android.ext.android.inject

class DisclaimerDialogFragment : DialogFragment() {
    /**
     * Each of these reads arguments on access and yields null when the fragment has no arguments.
     */
    private val title: String? get() = arguments?.getString(ARG_TITLE)
    private val text: CharSequence? get() = arguments?.getCharSequence(ARG_TEXT)
    private val actionTitle: String?
        get() = arguments?.getString(ARG_ACTION_TITLE)

    private val url: String?
        get() = arguments?.getString(ARG_URL)

    private val shareService: DeviceService by inject()
    private var _binding: DualButtonBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.InfoDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.dialog_disclaimer, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog does not keep references to destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            binding.messageText.text = title
            binding.titleText.text = text
            // The text is passed as a CharSequence and given LinkMovementMethod so link spans in
            // it can be tapped.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            // With no action title, the general next label is used.
            binding.primaryButton.text = actionTitle ?: context?.getString(R.string.general_button_next)
            if (url == null) {
                binding.primaryButton.visibility = View.GONE
            } else {
                binding.primaryButton.visibility = View.VISIBLE
            }
        }
        binding.secondaryButton.setOnClickListener(::onCloseClick)
        binding.primaryButton.setOnClickListener(::onActionClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onActionClick(view: View) {
        // With no URL the button only dismisses.
        url?.let { shareService.openUrl(it) }
        dismiss()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_TEXT = "text"
        private const val ARG_ACTION_TITLE = "actionTitle"
        private const val ARG_URL = "url"
        /**
         * Any argument may be null; a null URL hides the primary button.
         */
        fun newInstance(title: String?, text: CharSequence?, actionTitle: String?, url: String?) =
            DisclaimerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putCharSequence(ARG_TEXT, text)
                    putString(ARG_ACTION_TITLE, actionTitle)
                    putString(ARG_URL, url)
                }
            }
    }
}
