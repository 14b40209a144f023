/*
 * Registers the address edit view models with Koin. Each get() is resolved by type from
 * definitions loaded into the same Koin container.
 */
package di.addressedit

import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressChangeModel
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditStepViewModel
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val addressEditModule = module {
    viewModel { AddressEditStepViewModel(get()) }
    // The six constructor arguments are resolved by type on creation, so a missing definition
    // fails only when this view model is first requested.
    viewModel { AddressEditViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { AddressEditViewModel2(get(), get(), get()) }
    // shared by the address edit view models above
    single { AddressChangeModel() }
}
