/*
 * Builds the invoice repository, exposed as FakturaRepository, by resolving the environment, the
 * Traverson client and the refresh registry from the Koin scope for FakturaRepositoryImpl.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceRepositoryFactory : (Scope, ParametersHolder) -> FakturaRepository {
    /**
     * The parameters holder is not read, and each dependency comes from its unnamed definition in
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FakturaRepository = FakturaRepositoryImpl(scope.get(Environment::class, null, null), scope.get(Traverson::class, null, null), scope.get(RefreshableRegistry::class, null, null))
}
