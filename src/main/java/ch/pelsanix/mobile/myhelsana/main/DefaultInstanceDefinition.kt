/*
 * Koin definition that returns the CrashReporter object itself, so every resolution yields the
 * same instance.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import org.koin.core.scope.Scope

internal val DefaultInstanceDefinition: Scope.(ParametersHolder) -> CrashReporter =
    { CrashReporter }
