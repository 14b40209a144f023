/*
 * Koin definition that builds AppPreferences from one dependency the scope resolves by type.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import org.koin.core.scope.Scope

internal val ContextHelperDefinition: Scope.(ParametersHolder) -> AppPreferences =
    { AppPreferences(get()) }
