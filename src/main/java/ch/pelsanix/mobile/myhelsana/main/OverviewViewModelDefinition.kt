/*
 * Declares the Koin module for the Home tab's view models, plus a standalone definition that
 * builds MenuViewModel. Definitions only record how to build an object. Each get() is resolved by
 * constructor parameter type when an instance is created, so the order of entries does not matter,
 * and a missing binding fails at creation time rather than when the module is declared. The module
 * takes effect only once it is loaded into Koin.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.AppConfigCheckViewModel
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.CostShareViewModel
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.MenuViewModel
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewNavigationViewModel
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewPartnerViewModel
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel2
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PayerViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.scope.Scope

/**
 * Builds MenuViewModel from one scope dependency, and the module below registers it as a plain
 * factory.
 */
internal val OverviewViewModelDefinition: Scope.(ParametersHolder) -> MenuViewModel =
    { MenuViewModel(get()) }

/**
 * The Home tab and the pages it opens. DravoVexViewModel is shared by Home, More and Health
 * through the activity's view model store.
 */
val overviewModule = module {
    // A factory creates a new MenuViewModel on every resolution, unlike the viewModel entries,
    // which Koin ties to the requesting ViewModelStoreOwner.
    factory(definition = OverviewViewModelDefinition)
    // The number of get() calls must match the constructor's parameter count, which here is eight.
    // Adding a constructor parameter means adding a get() and a matching binding.
    viewModel { OverviewViewModel2(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { OverviewPartnerViewModel(get(), get(), get()) }
    viewModel { PartnerViewModel(get(), get(), get()) }
    viewModel { PayerViewModel(get(), get()) }
    viewModel { OverviewViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { CostShareViewModel(get(), get()) }
    // Takes no dependencies, so its creation cannot fail on a missing binding.
    viewModel { OverviewNavigationViewModel() }
    viewModel { AppConfigCheckViewModel(get(), get(), get(), get(), get()) }
    viewModel { DravoVexViewModel(get(), get(), get(), get()) }
}
