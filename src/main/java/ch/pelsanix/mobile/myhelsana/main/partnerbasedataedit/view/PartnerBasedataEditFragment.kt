/*
 * Shows the partner base data edit form and turns view-model events into screen actions. On first
 * creation it asks the view model to load the partner whose id came in the fragment arguments. The
 * check menu item triggers save, and the view model answers through events. saveEvent moves the
 * host activity to the review step, validationErrorEvent scrolls the form list into view, and
 * finishEvent opens a file picker. The URIs the user picks go back to the view model as
 * attachments, and the host activity must implement StepNavigator.
 */
package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.view

import ch.pelsanix.mobile.myhelsana.main.scrollToView
import ch.pelsanix.mobile.myhelsana.main.hideKeyboard
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.attachment.OpenAttachmentContract
import app.attachment.OpenAttachmentRequest
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditViewModel
import ch.pelsanix.mobile.myhelsana.util.hideKeyboard
import ch.pelsanix.myPelsanix.R
import app.databinding.PartnerEditBinding
import app.log.AppLog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.Step
import app.review.StepNavigator

class PartnerBasedataEditFragment : BindingFragment<PartnerBasedataEditViewModel, PartnerEditBinding>() {
    override val screenType: ScreenView
        get() = ScreenView.PARTNER_BASEDATA_EDIT

    override val viewModel: PartnerBasedataEditViewModel by viewModel()

    override val layoutId = R.layout.fragment_partner_basedata_edit

    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires.
     */
    private val filePickerLauncher = registerForActivityResult(OpenAttachmentContract()) { onFilesPicked(it) }

    /**
     * Null when newInstance got a null id, because the key is then left out of the bundle.
     */
    private val partnerId
        get() = arguments?.getString(ARG_PARTNER_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // The load runs only when no saved state is being restored, so recreating the fragment
        // does not trigger a second load.
        if (savedInstanceState == null) {
            loadPartner()
        }
    }

    private fun loadPartner() {
        // Requires the partner id argument; the !! throws if it is absent.
        viewModel.loadPartner(partnerId!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
        // The enabled state is read once, when the menu is built, and changes only if the menu is
        // created again.
        menu.findItem(R.id.check).isEnabled = viewModel.isCreating
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.check) {
            // Hide the keyboard when saving
            hideKeyboard(requireViewBinding().listLayout)
            viewModel.save()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.partner_basedata_data_change_title)
        observeReviewRequests()
        observeFormCompletion()
        observeUploadRequests()
    }

    private fun observeUploadRequests() {
        viewModel.finishEvent.observe(viewLifecycleOwner) {
            onUploadRequested(it)
        }
    }

    /**
     * The event value is ignored; any emission opens the picker.
     */
    private fun onUploadRequested(it: Any?) = launchFilePicker()

    private fun launchFilePicker() {
        filePickerLauncher.launch(OpenAttachmentRequest(resources.getString(R.string.general_upload_datei_auswaehlen)))
    }

    private fun onFilesPicked(uris: List<Uri>) {
        // An empty result is only logged and leaves the view model untouched.
        if (uris.isNotEmpty()) {
            viewModel.addAttachments(uris)
        } else {
            AppLog.log("No valid content.")
        }
    }

    private fun observeReviewRequests() {
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            onReviewRequested(it)
        }
    }

    /**
     * The cast assumes the host implements StepNavigator, as PartnerBasedataEditActivity does; any
     * other host throws ClassCastException.
     */
    private fun onReviewRequested(it: Void?) {
        (activity as StepNavigator).navigateTo(Step.REVIEW)
    }

    private fun observeFormCompletion() {
        viewModel.validationErrorEvent.observe(viewLifecycleOwner) {
            onFormCompleted(it)
        }
    }

    /**
     * Runs on each validation error event and scrolls the form list into view.
     */
    private fun onFormCompleted(it: Void?) {
        scrollToView(requireViewBinding().listLayout)
    }

    companion object Factory {
        const val ARG_PARTNER_ID = "partnerId"

        /**
         * Writes the id into the arguments only when it is non-null, so partnerId reads back as
         * null otherwise.
         */
        fun newInstance(partnerId: String?): PartnerBasedataEditFragment {
            val fragment = PartnerBasedataEditFragment()
            val args = Bundle()
            if (partnerId != null) {
                args.putString(ARG_PARTNER_ID, partnerId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
