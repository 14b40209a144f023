/*
 * Koin definition that builds an Environment from one dependency, which the calling scope resolves
 * by type.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import org.koin.core.scope.Scope

internal val AccountHelperDefinition: Scope.(ParametersHolder) -> Environment = { Environment(get()) }
