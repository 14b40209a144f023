/*
 * Koin definition that creates a MainViewModel, which needs no dependencies.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EmptyViewModelDefinition: Scope.(ParametersHolder) -> MainViewModel = { MainViewModel() }
