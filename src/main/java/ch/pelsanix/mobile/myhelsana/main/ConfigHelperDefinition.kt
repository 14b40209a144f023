/*
 * Koin definition that builds a WhoamiParser from one dependency, resolved from the scope when the
 * definition runs.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.WhoamiParser
import org.koin.core.scope.Scope

internal val ConfigHelperDefinition: Scope.(ParametersHolder) -> WhoamiParser =
    { WhoamiParser(get()) }
