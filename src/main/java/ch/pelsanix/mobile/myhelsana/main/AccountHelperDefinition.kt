package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.helpers.Environment
import org.koin.core.scope.Scope

/**
 * Environment takes its one dependency from the scope, and the lambda argument is unused.
 */
internal val AccountHelperDefinition: Scope.(bj.a_2) -> Environment = { Environment(get()) }
