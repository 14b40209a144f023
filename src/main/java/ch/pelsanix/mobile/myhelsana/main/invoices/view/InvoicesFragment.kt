/*
 * Benefit filter dialog whose presenter is a fragment-scoped InvoiceFilters model, linked in
 * onCreate to an InvoicesViewModel2 shared with the host activity.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.view

import android.os.Bundle
import app.benefit.Benefit
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceFilters
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel2
import filterdialog.FilterDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoicesFragment : FilterDialogFragment<Benefit>() {
    /**
     * Koin's sharedViewModel takes this from the activity's ViewModelStore, so other fragments of
     * that activity see the same instance.
     */
    private val sharedViewModel by sharedViewModel<InvoicesViewModel2>()

    val viewModel by viewModel<InvoiceFilters>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated fragment links its filter model to the shared
        // model again.
        viewModel.attachView(sharedViewModel)
        presenter = viewModel
    }

    companion object InvoicesFragmentFactory {
        fun newInstance(): InvoicesFragment {
            return InvoicesFragment()
        }
    }
}
