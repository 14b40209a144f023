/*
 * Koin definition that builds a DocumentManager from one dependency, which the scope resolves by
 * type.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import org.koin.core.scope.Scope

internal val ContextUtilsDefinition: Scope.(ParametersHolder) -> DocumentManager = { DocumentManager(get()) }
