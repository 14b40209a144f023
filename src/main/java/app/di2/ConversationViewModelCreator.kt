/*
 * Koin definition function that builds a ConversationListViewModel from the resolving scope;
 * ViewModelModule uses its single shared instance.
 */
package app.di2

import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationListViewModel
import org.koin.core.scope.Scope

internal class ConversationViewModelCreator : (Scope, org.koin.core.parameter.ParametersHolder) -> ConversationListViewModel {

    companion object {
        val instance: ConversationViewModelCreator = ConversationViewModelCreator()
    }

    /**
     * Looks up each dependency by class with no qualifier and no parameters, ignoring the passed
     * ParametersHolder; Koin throws if either type has no definition.
     */
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ConversationListViewModel {
        return ConversationListViewModel(
            scope.get<Any>(ConversationRepository::class, null, null) as ConversationRepository,
            scope.get<Any>(AppErrorMapper::class, null, null) as AppErrorMapper
        )
    }
}
