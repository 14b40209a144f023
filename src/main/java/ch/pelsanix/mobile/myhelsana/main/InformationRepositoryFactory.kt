/*
 * Creates the information repository by taking the environment, the Traverson client and the
 * refresh registry from the Koin scope and passing them to InformationRepositoryImpl.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InformationRepositoryFactory : (Scope, ParametersHolder) -> InformationRepository {
    /**
     * Injection parameters are ignored; each lookup uses no qualifier, so only the unnamed
     * definition of each type is used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InformationRepository = InformationRepositoryImpl(scope.get(Environment::class, null, null), scope.get(Traverson::class, null, null), scope.get(RefreshableRegistry::class, null, null))
}
