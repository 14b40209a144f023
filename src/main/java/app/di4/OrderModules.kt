/*
 * Registers a Koin module that supplies the four order view models. Each constructor argument is
 * resolved by type through get() when the view model is created.
 */
package app.di4

import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.InvoiceOrderFragmentViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderDetailViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderFilterViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrdersViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    viewModel {
        OrdersViewModel(
            get(),
            get()
        )
    }

    viewModel { OrderFilterViewModel() }

    viewModel {
        OrderDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // All five arguments must have Koin definitions; a missing one fails only when this view model
    // is first requested.
    viewModel { InvoiceOrderFragmentViewModel(get(), get(), get(), get(), get()) }
}
