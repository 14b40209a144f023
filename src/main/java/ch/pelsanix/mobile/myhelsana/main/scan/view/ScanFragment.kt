/*
 * Filter dialog over order records. Its presenter is a fragment-scoped OrderFilterViewModel
 * attached to the ScanOrdersViewModel shared with the host activity.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.os.Bundle
import app.order.OrderRecord
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.OrderFilterViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel
import filterdialog.FilterDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanFragment : FilterDialogFragment<OrderRecord>() {

	private val sharedViewModel: ScanOrdersViewModel by sharedViewModel()
	val viewModel: OrderFilterViewModel by viewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Both view models are first resolved here, after super.onCreate, and they are linked
		// before the dialog receives its presenter.
		viewModel.attach(sharedViewModel)
		presenter = viewModel
	}

	companion object {
		fun newInstance(): ScanFragment {
			return ScanFragment()
		}
	}
}
