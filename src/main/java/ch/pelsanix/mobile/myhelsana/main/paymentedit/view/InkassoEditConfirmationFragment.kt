/*
 * Success screen shown after the flow finishes. On a fresh start only, it asks the view model to
 * load the bank type and to request an in-app review, so recreating the fragment does not repeat
 * either request. It then observes the document result and opens each non-null document through
 * the injected DocumentManager.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.view

import android.os.Bundle
import android.view.View
import app.databinding.PaymentEditBinding6 as FragmentInkassoEditConfirmationBinding
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.InkassoEditViewModel2 as InkassoEditConfirmationViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InkassoEditConfirmationFragment : BindingFragment<InkassoEditConfirmationViewModel, FragmentInkassoEditConfirmationBinding>() {

    override val viewModel: InkassoEditConfirmationViewModel by viewModel()

    /**
     * Injected by Koin, and used only to open a document once the view model has delivered it.
     */
    private val documentHelper: DocumentManager by inject()

    override val layoutId: Int
        get() = R.layout.fragment_inkasso_edit_confirmation

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.INKASSO_EDIT_CONFIRMATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Guarded by savedInstanceState so a configuration change neither reloads the data nor
        // asks for the review a second time.
        if (savedInstanceState == null) {
            loadConfirmation()
            viewModel.requestInAppReview()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_success_page_title)
        observeDocument()
    }

    private fun loadConfirmation() {
        viewModel.loadBankType()
    }

    private fun observeDocument() {
        // Registered in onViewCreated with viewLifecycleOwner, so a document delivered before the
        // view exists is opened once observation starts.
        viewModel.getDocumentResult().observe(viewLifecycleOwner) { document -> showDocument(document) }
    }

    private fun showDocument(document: DownloadedDocument?) {
        // A null result is ignored, and every non-null document that is emitted is opened, so each
        // emission triggers another open.
        document?.let { downloadedDocument ->
            documentHelper.openDownloadedDocument(downloadedDocument)
        }
    }

    companion object {
        fun newInstance(): InkassoEditConfirmationFragment {
            return InkassoEditConfirmationFragment()
        }
    }
}
