/*
 * Shows the editable accident form for one partner and contract, whose ids come from the fragment
 * arguments. On first creation it asks its view model to load the policy and the partner; after
 * that it only reacts to view model events. A save event moves the host to the review step, a
 * validation error event marks form errors, the mutationLockedEvent opens a file picker whose
 * results become attachments, and a cancel event opens an email draft. The check menu item starts
 * saving through onSave.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.attachment.OpenAttachmentContract
import app.attachment.OpenAttachmentRequest
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.showFormErrors
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import org.koin.android.ext.android.get
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel2 as AccidentEditFormViewModel
import app.databinding.AccidentEditBinding
import app.log.AppLog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.Step
import app.review.StepNavigator

class AccidentEditFragment : BindingFragment<AccidentEditFormViewModel, AccidentEditBinding>() {

    companion object Factory {
        fun newInstance(partnerId: String, vertragsNummer: String): AccidentEditFragment {
            val fragment = AccidentEditFragment()
            val arguments = Bundle()
            arguments.putString("partnerId", partnerId)
            arguments.putString("vertragsNummer", vertragsNummer)
            fragment.arguments = arguments
            return fragment
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_accident_edit

    /**
     * Throws if the argument is missing; newInstance always sets both ids, so create the fragment
     * only through it.
     */
    private val partnerId: String
        get() = arguments?.getString("partnerId")!!

    private val vertragsNummer: String
        get() = arguments?.getString("vertragsNummer")!!

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.ACCIDENT_EDIT

    override val viewModel: AccidentEditFormViewModel by viewModel()

    /**
     * Built in onCreate because onCreateView calls createView on it, and reading a lateinit before
     * assignment throws.
     */
    private lateinit var accidentInclusionSwitcher: AccidentInclusionSwitcher

    private fun loadPartnerInfo() = viewModel.loadPartner(partnerId)

    private fun loadContractData() = viewModel.loadPolicy(partnerId, vertragsNummer)

    /**
     * An empty result is only logged and leaves the attachments unchanged.
     */
    private fun onFilesPicked(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            viewModel.addAttachments(uris)
        } else {
            AppLog.log("No valid content.")
        }
    }

    private fun launchFilePicker() {
        val title = resources.getString(R.string.general_upload_datei_auswaehlen)
        fileChooserLauncher.launch(OpenAttachmentRequest(title))
    }

    /**
     * Observed with viewLifecycleOwner, so a recreated view does not leave an old observer
     * attached to the same event.
     */
    private fun observeFilePickRequests() = viewModel.mutationLockedEvent.observe(viewLifecycleOwner, {
        launchFilePicker()
    })

    private fun observeShareRequests() = viewModel.cancelEvent.observe(viewLifecycleOwner, {
        // Builds a mailto URI to the address from the app config, with the screen title as
        // subject, and hands it to DeviceService.
        get<DeviceService>().sendEmail("mailto:${AppConfigHolder.appConfig.accidentChangeInfoURL.stringValue}?subject=${getString(R.string.accident_titel)}")
    })

    /**
     * The cast throws unless the host activity implements StepNavigator, as AccidentEditActivity
     * does.
     */
    private fun observeReviewRequests() = viewModel.saveEvent.observe(viewLifecycleOwner, {
        (activity as StepNavigator).navigateTo(Step.REVIEW)
    })

    private fun observeFormFocus() = viewModel.validationErrorEvent.observe(viewLifecycleOwner, {
        showFormErrors(requireViewBinding().contentFrame)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        accidentInclusionSwitcher = AccidentInclusionSwitcher(
            this@AccidentEditFragment,
            viewModel.accidentInclusionSwitch
        )

        // A restored fragment skips loading and relies on its retained view model instead of
        // fetching the data again.
        if (savedInstanceState == null) {
            loadContractData()
            loadPartnerInfo()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)

        // Enabled only when saveEnabled holds true; a null value counts as disabled.
        menu.findItem(R.id.check).isEnabled = viewModel.saveEnabled.value == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)

        contentView?.apply {
            accidentInclusionSwitcher.createView(inflater, requireViewBinding().contentFrame)

            setTitle(R.string.accident_titel)
        }

        return contentView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.check) {
            viewModel.onSave()
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeReviewRequests()
        observeFormFocus()
        observeFilePickRequests()
        observeShareRequests()
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val fileChooserLauncher = registerForActivityResult(OpenAttachmentContract()) { onFilesPicked(it) }
}
