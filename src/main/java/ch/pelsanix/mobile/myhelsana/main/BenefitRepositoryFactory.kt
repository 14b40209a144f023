/*
 * Builds the benefit repository for the dependency container by taking the environment, the
 * Traverson client and the refresh registry from the Koin scope and passing them, in that order,
 * to BenefitRepositoryImpl.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.domain.repository.benefit.BenefitRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.benefit.BenefitRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BenefitRepositoryFactory : (Scope, ParametersHolder) -> BenefitRepository {
    /**
     * Injection parameters are ignored, and each lookup has no qualifier, so only the unnamed
     * definition of each type will match.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BenefitRepository = BenefitRepositoryImpl(scope.get(Environment::class, null, null), scope.get(Traverson::class, null, null), scope.get(RefreshableRegistry::class, null, null))
}
