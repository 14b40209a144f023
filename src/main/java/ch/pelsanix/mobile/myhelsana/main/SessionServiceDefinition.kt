/*
 * Koin definition that builds an InAppReview from three dependencies the calling scope resolves by
 * their types.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.helpers.InAppReview
import org.koin.core.scope.Scope

internal val SessionServiceDefinition: Scope.(ParametersHolder) -> InAppReview =
    { InAppReview(get(), get(), get()) }
