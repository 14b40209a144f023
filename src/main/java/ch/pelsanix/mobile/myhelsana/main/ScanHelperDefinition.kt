/*
 * Koin definition that binds SessionNavigator to DefaultSessionNavigator, so requests for the
 * interface receive this implementation, built from three dependencies resolved by type.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.DefaultSessionNavigator
import ch.pelsanix.mobile.myhelsana.helpers.SessionNavigator
import org.koin.core.scope.Scope

internal val ScanHelperDefinition: Scope.(ParametersHolder) -> SessionNavigator =
    { DefaultSessionNavigator(get(), get(), get()) }
