/*
 * Shows one document, identified by the id stored in the fragment arguments, and lets the user
 * reload it, open it and start a message about it. The load starts once in onCreate, while
 * onViewCreated connects the reload action and subscribes to three view model streams. The
 * selectedDocument stream replaces the title. The documentEvents stream opens the downloaded file
 * through DocumentManager and then requests details. The reloadEvent stream launches a message
 * screen for the currently selected document.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.view

import android.os.Bundle
import android.view.View
import app.databinding.DocumentsFragmentBinding
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentViewModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageIntentFactory
import ch.pelsanix.myPelsanix.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentDetailFragment : BindingFragment<DocumentViewModel, DocumentsFragmentBinding>() {

    companion object {
        /**
         * Stores the id under "documentId", the key the documentId getter reads, so instances must
         * be built here or the getter throws.
         */
        fun newInstance(documentId: String) =
            DocumentDetailFragment().also {
                it.arguments = Bundle().apply {
                    putString("documentId", documentId)
                }
            }
    }

    /**
     * Read from the arguments on every access, and the !! throws if the key is absent.
     */
    private val documentId: String
        get() = requireArguments().getString("documentId")!!

    private val detailViewModel: DocumentViewModel by viewModel()
    override val viewModel: DocumentViewModel
        get() = detailViewModel

    private val helper: DocumentManager by inject()

    override val layoutId: Int get() = R.layout.fragment_document
    override val screenType get() = AnalyticsTracker.ScreenView.DOCUMENT_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running in onCreate means the load is requested once per fragment instance, not again
        // when only the view is recreated.
        viewModel.loadDocument(documentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Placeholder title, replaced by the document's own title once selectedDocument emits.
        setTitle(R.string.document_detail_title)

        requireViewBinding().loadingStatus.onReloadListener = {
            this.viewModel.reloadDocument(documentId)
        }
        requireViewBinding().loadingStatus.swipeRefreshLayout = requireViewBinding().refreshLayout

        observeDocumentState()
        observeDocument()
        observeMessages()
    }

    private fun observeMessages() {
        // Observers are bound to viewLifecycleOwner, so they detach with the view and are not
        // stacked up when the view is recreated.
        viewModel.reloadEvent.observe(viewLifecycleOwner) {
            showMessage(it)
        }
    }

    /**
     * The event carries no data; the intent is built from the latest selected document, and
     * nothing happens if none is loaded yet.
     */
    private fun showMessage(aVoid: Void?) {
        val documentVM = viewModel.selectedDocument.value
        if (documentVM != null) {
            startActivity(MessageIntentFactory.createDocumentIntent(requireContext(), documentVM.document))
        }

    }

    private fun observeDocumentState() {
        viewModel.selectedDocument.observe(viewLifecycleOwner) {
            // Null values are skipped, so the title stays as it was.
            it?.let(::updateDocumentState)
        }
    }

    private fun updateDocumentState(documentModel: DocumentModel) {
        setTitle(documentModel.document.title)
    }

    private fun observeDocument() {
        viewModel.documentEvents.observe(viewLifecycleOwner) {
            handleDocument(it)
        }
    }

    /**
     * Opens the file before asking the view model for details of the same id; null events are
     * ignored.
     */
    private fun handleDocument(document: DownloadedDocument?): Unit {
        if(document != null) {
            helper.openDownloadedDocument(document)
            viewModel.loadDetails(documentId)
        }
    }

}
