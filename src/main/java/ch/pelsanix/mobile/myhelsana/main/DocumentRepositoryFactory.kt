/*
 * Builds the document repository by resolving the environment, the Traverson client and the
 * refresh registry from the Koin scope and handing them to DocumentRepositoryImpl.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentRepositoryFactory : (Scope, ParametersHolder) -> DocumentRepository {
    /**
     * The parameters holder is unused, and each dependency is looked up without a qualifier, so an
     * unnamed definition of each type must exist.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentRepository = DocumentRepositoryImpl(scope.get(Environment::class, null, null), scope.get(Traverson::class, null, null), scope.get(RefreshableRegistry::class, null, null))
}
