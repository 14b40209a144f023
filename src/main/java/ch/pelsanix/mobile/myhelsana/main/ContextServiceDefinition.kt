/*
 * Koin definition that builds an AnalyticsTracker and ignores the ParametersHolder, so parameters
 * passed at injection have no effect.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import org.koin.core.scope.Scope

internal val ContextServiceDefinition: Scope.(ParametersHolder) -> AnalyticsTracker = { AnalyticsTracker(get()) }
