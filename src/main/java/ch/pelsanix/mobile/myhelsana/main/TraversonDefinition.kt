/*
 * Koin definition that builds a Traverson from the Gson returned by createGson() on each run and
 * one dependency resolved from the scope.
 */
package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.main.AppSupport.Companion.createGson
import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.scope.Scope

internal val TraversonDefinition: Scope.(ParametersHolder) -> Traverson = { Traverson(createGson(), get()) }
