/*
 * Creates the order repository by passing the environment, the Traverson client and the refresh
 * registry from the Koin scope to OrderRepositoryImpl.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderRepositoryFactory : (Scope, ParametersHolder) -> OrderRepository {
    /**
     * Injection parameters are unused; each lookup has no qualifier, so it resolves only an
     * unnamed definition of that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderRepository = OrderRepositoryImpl(scope.get(Environment::class, null, null), scope.get(Traverson::class, null, null), scope.get(RefreshableRegistry::class, null, null))
}
