package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.scope.Scope
import app.config.AppConfigRepository
import app.config.AppConfigRepositoryImpl

/**
 * The fifth argument is createGson() rather than a lookup, so keep positions aligned when editing.
 */
internal val InsuranceServiceDefinition: Scope.(bj.a_2) -> AppConfigRepository =
    { AppConfigRepositoryImpl(get(), get(), get(), get(), createGson(), get()) }
