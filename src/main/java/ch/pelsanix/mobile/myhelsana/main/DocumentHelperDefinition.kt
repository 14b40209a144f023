/*
 * Koin definition that builds a CountPrefetcher, and both arguments are resolved by type when the
 * definition runs.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.CountPrefetcher
import org.koin.core.scope.Scope

internal val DocumentHelperDefinition: Scope.(ParametersHolder) -> CountPrefetcher =
    { CountPrefetcher(get(), get()) }
