/*
 * Shows one invoice, whose id comes from the fragment arguments. Loading starts in onCreate, and
 * onViewCreated wires the reload hook and subscribes to three view model streams. The invoice
 * stream sets the action bar subtitle, which onDestroyView clears when the fragment is not in a
 * dialog. The document stream opens the downloaded file through DocumentManager and then calls
 * loadDocument with its document id, and the invoice event stream starts a message screen for that
 * invoice.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.databinding.InvoicesBinding4
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceDetailViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageIntentFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoiceDetailFragment : BindingFragment<InvoiceDetailViewModel, InvoicesBinding4>() {
    override val screenType = AnalyticsTracker.ScreenView.INVOICE_DETAIL

    override val layoutId: Int = R.layout.fragment_invoice

    override val viewModel: InvoiceDetailViewModel by viewModel()

    private val helper: DocumentManager by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so the load runs once per fragment
        // instance and not again each time the view is recreated.
        viewModel.loadInvoice(invoiceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A reload from the loading status view fetches the same invoice again, and the refresh
        // layout is handed to it as well.
        requireViewBinding().loadingStatus.onReloadListener = { viewModel.reloadInvoice(invoiceId) }
        requireViewBinding().loadingStatus.swipeRefreshLayout = requireViewBinding().refreshLayout
        setupToolbar(null, NavigationAction.CLOSE)

        observeInvoice()
        observeDocument()
        observeErrors()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Opened on the main screen (from Home), its subtitle on the main bar goes with it.
        if (!inDialog) (activity as? AppCompatActivity)?.supportActionBar?.subtitle = null
    }

    /**
     * Throws when the arguments or the id are missing, so a fragment built with newInstance(null)
     * or without arguments fails on the first read, in onCreate.
     */
    private val invoiceId: String
        get() = requireArguments().getString(ARG_INVOICE_ID)!!

    private fun observeErrors() {
        viewModel.invoiceEvent.observe(viewLifecycleOwner, Observer(this::showError))
    }

    /**
     * Null events are ignored; a non-null model opens the message screen built for its faktura
     * invoice.
     */
    private fun showError(model: InvoiceModel?) {
        model?.let {
            val intent = MessageIntentFactory.createInvoiceIntent(requireContext(), it.faktura)
            startActivity(intent)
        }
    }

    private fun observeInvoice() {
        // Null models leave the current subtitle in place.
        viewModel.invoiceModel.observe(viewLifecycleOwner, Observer { model ->
            if (model != null) {
                setSubtitle(model.faktura.document.title)
            }
        })
    }

    private fun observeDocument() {
        viewModel.documentEvent.observe(viewLifecycleOwner, Observer { onDocumentReady(it) })
    }

    private fun onDocumentReady(model: DownloadedDocument?) {
        // Null events do nothing, so neither the open nor the loadDocument call happens.
        if (model != null) {
            helper.openDownloadedDocument(model)

            // Marks the opened document read by its document id (invoice documents have no
            // business case id).
            viewModel.loadDocument(model.document.documentId)
        }
    }

    companion object {
        private const val ARG_INVOICE_ID = "invoiceId"

        /**
         * The only way the id argument is set; invoiceId reads it back under the same key.
         */
        fun newInstance(invoiceId: String?): InvoiceDetailFragment {
            val fragment = InvoiceDetailFragment()

            val args = Bundle()
            args.putString(ARG_INVOICE_ID, invoiceId)
            fragment.arguments = args

            return fragment
        }
    }
}
