/*
 * Document filter dialog whose presenter is a DocumentFilterViewModel. In onCreate, that view
 * model first receives the DocumentsViewModel scoped to the host activity, and only then becomes
 * the presenter. It therefore already refers to the same instance the activity's other fragments
 * obtain.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.view

import android.os.Bundle
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentFilterViewModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentsViewModel
import filterdialog.FilterDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentSheetFragment : FilterDialogFragment<Document>() {

    companion object {
        fun create() = DocumentSheetFragment()
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity rather than to this dialog.
     */
    private val sharedViewModel: DocumentsViewModel by sharedViewModel()
    val documentViewModel: DocumentFilterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        documentViewModel.setDocumentViewModel(sharedViewModel)
        presenter = documentViewModel
    }

}
