/*
 * Koin definition that binds FileAccessor to ResourceFileStore, so a request for FileAccessor gets
 * a store built from one resolved dependency.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.FileAccessor
import ch.pelsanix.mobile.myhelsana.helpers.ResourceFileStore
import org.koin.core.scope.Scope

internal val PreferencesDefinition: Scope.(ParametersHolder) -> FileAccessor = { ResourceFileStore(get()) }
