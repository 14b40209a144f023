/*
 * Registers five Koin view model factories, and each get() resolves one constructor argument by
 * type when the view model is created.
 */
package app.di

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.AppConfigViewModel
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.CheckAppConfigViewModel
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthNavViewModel
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal val healthModule: Module = module {
    viewModel { AppConfigViewModel(get()) }
    viewModel { HealthNavViewModel() }
    // The seven get() calls must match the constructor's parameter types, and each type needs a
    // definition in a loaded module, or Koin throws when the view model is created.
    viewModel { HealthConfirmFragmentViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { HealthTermsViewModel(get()) }
    viewModel { CheckAppConfigViewModel(get(), get(), get(), get(), get()) }
}
