/*
 * Builds the contract repository and exposes VertragRepositoryImpl through the ContractRepository
 * interface. Its constructor arguments come from the Koin scope in this order: environment,
 * Traverson client, partner repository and refresh registry.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.VertragRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContractRepositoryFactory : (Scope, ParametersHolder) -> ContractRepository {
    /**
     * Besides the three dependencies the other repository factories use, this one needs an unnamed
     * PartnerRepository definition in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContractRepository = VertragRepositoryImpl(scope.get(Environment::class, null, null), scope.get(Traverson::class, null, null), scope.get(PartnerRepository::class, null, null), scope.get(RefreshableRegistry::class, null, null))
}
