package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.scope.Scope

/**
 * The declared type is UnreadCountsViewModel, and the lambda argument is never read.
 */
internal val ConversationViewModelDefinition: Scope.(bj.a_2) -> UnreadCountsViewModel = { UnreadCountsViewModel(get(), get(), get()) }
