package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.helpers.InAppReview
import org.koin.core.scope.Scope

/**
 * InAppReview's three dependencies are each resolved from the scope by parameter type.
 */
internal val SessionServiceDefinition: Scope.(bj.a_2) -> InAppReview =
    { InAppReview(get(), get(), get()) }
