/*
 * Creates the conversation repository for the container by resolving the environment, the
 * Traverson client and the refresh registry from the Koin scope and passing them to
 * ConversationRepositoryImpl.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepositoryImpl
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConversationRepositoryFactory : (Scope, ParametersHolder) -> ConversationRepository {
    /**
     * Nothing from the parameters is read, and the three lookups use no qualifier, so each must
     * match an unnamed definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConversationRepository = ConversationRepositoryImpl(scope.get(Environment::class, null, null), scope.get(Traverson::class, null, null), scope.get(RefreshableRegistry::class, null, null))
}
