/*
 * Koin definition that builds an UnreadCountsViewModel from three dependencies resolved from the
 * scope.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConversationViewModelDefinition: Scope.(ParametersHolder) -> UnreadCountsViewModel = { UnreadCountsViewModel(get(), get(), get()) }
