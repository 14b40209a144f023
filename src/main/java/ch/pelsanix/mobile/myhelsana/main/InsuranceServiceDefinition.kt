/*
 * Koin definition that exposes AppConfigRepositoryImpl as AppConfigRepository. The fifth argument
 * comes from a createGson() call on each run, and the other five come from the scope.
 */
package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.main.AppSupport.Companion.createGson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.config.AppConfigRepository
import app.config.AppConfigRepositoryImpl

internal val InsuranceServiceDefinition: Scope.(ParametersHolder) -> AppConfigRepository =
    { AppConfigRepositoryImpl(get(), get(), get(), get(), createGson(), get()) }
