/*
 * Koin definition that builds a BackgroundTimeoutHandler, and each of its three get() calls
 * resolves a constructor argument by its declared type.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.BackgroundTimeoutHandler
import org.koin.core.scope.Scope

internal val BackgroundTimeoutHandlerDefinition: Scope.(ParametersHolder) -> BackgroundTimeoutHandler =
    { BackgroundTimeoutHandler(get(), get(), get()) }
