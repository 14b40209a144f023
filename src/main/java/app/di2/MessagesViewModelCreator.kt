/*
 * Koin definition function that builds a MessagesViewModel from the resolving scope;
 * ViewModelModule uses its single shared instance.
 */
package app.di2

import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessagesViewModel
import org.koin.core.scope.Scope

internal class MessagesViewModelCreator : (Scope, org.koin.core.parameter.ParametersHolder) -> MessagesViewModel {

    companion object {
        val instance: MessagesViewModelCreator = MessagesViewModelCreator()
    }

    /**
     * Resolves the conversation and document repositories and the error mapper by class,
     * unqualified, in constructor order; the ParametersHolder is ignored, and a missing definition
     * makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MessagesViewModel {
        return MessagesViewModel(
            scope.get<Any>(ConversationRepository::class, null, null) as ConversationRepository,
            scope.get<Any>(DocumentRepository::class, null, null) as DocumentRepository,
            scope.get<Any>(AppErrorMapper::class, null, null) as AppErrorMapper
        )
    }
}
