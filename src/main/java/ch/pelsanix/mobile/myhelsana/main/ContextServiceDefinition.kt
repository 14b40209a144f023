package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import org.koin.core.scope.Scope

/**
 * AnalyticsTracker needs one dependency from the scope, and the lambda argument goes unused.
 */
internal val ContextServiceDefinition: Scope.(bj.a_2) -> AnalyticsTracker = { AnalyticsTracker(get()) }
