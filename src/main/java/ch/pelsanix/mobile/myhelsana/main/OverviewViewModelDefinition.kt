package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.MenuViewModel
import org.koin.core.scope.Scope

/**
 * MenuViewModel's one dependency is looked up by type.
 */
internal val OverviewViewModelDefinition: Scope.(ParametersHolder) -> MenuViewModel =
    { MenuViewModel(get()) }
