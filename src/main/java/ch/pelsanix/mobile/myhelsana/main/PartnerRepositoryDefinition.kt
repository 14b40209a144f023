/*
 * Koin definition that exposes PartnerRepositoryImpl under the PartnerRepository interface, so
 * consumers asking for the interface get this implementation with three resolved dependencies.
 */
package ch.pelsanix.mobile.myhelsana.main

import org.koin.core.parameter.ParametersHolder
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepositoryImpl
import org.koin.core.scope.Scope

internal val PartnerRepositoryDefinition: Scope.(ParametersHolder) -> PartnerRepository =
    { PartnerRepositoryImpl(get(), get(), get()) }
