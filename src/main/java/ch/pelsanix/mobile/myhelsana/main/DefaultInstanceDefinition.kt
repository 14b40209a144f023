package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import org.koin.core.scope.Scope

/**
 * CrashReporter is an object, so every call returns the same instance.
 */
internal val DefaultInstanceDefinition: Scope.(bj.a_2) -> CrashReporter =
    { CrashReporter }
