package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.helpers.CountPrefetcher
import org.koin.core.scope.Scope

/**
 * Each of CountPrefetcher's two dependencies is resolved by its declared parameter type.
 */
internal val DocumentHelperDefinition: Scope.(bj.a_2) -> CountPrefetcher =
    { CountPrefetcher(get(), get()) }
