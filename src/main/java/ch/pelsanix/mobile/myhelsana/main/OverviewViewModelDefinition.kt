package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.MenuViewModel
import org.koin.core.scope.Scope

/**
 * MenuViewModel's one dependency is looked up by type.
 */
internal val OverviewViewModelDefinition: Scope.(bj.a_2) -> MenuViewModel =
    { MenuViewModel(get()) }
