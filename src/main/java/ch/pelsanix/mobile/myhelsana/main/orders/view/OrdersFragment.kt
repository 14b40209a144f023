/*
 * Provides the filterable orders list screen. The orders view model comes from sharedViewModel, so
 * it is scoped to the host activity and shared with other fragments there. The filter view model
 * belongs to this fragment.
 */
package ch.pelsanix.mobile.myhelsana.main.orders.view

import android.os.Bundle
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderFilterViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrdersViewModel
import filterdialog.FilterDialogFragment
import app.order.OrderRecord
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersFragment : FilterDialogFragment<OrderRecord>() {

    val ordersModel by sharedViewModel<OrdersViewModel>()
    val filterModel by viewModel<OrderFilterViewModel>()

    companion object {

        fun newInstance() = OrdersFragment()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The filter state is seeded from the shared orders model before the filter model is made
        // the dialog's presenter.
        filterModel.setFilterState(ordersModel)

        presenter = filterModel
    }
}
