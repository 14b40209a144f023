/*
 * Koin definition function that builds a MessageComposeViewModel from the resolving scope;
 * ViewModelModule registers its single shared instance.
 */
package app.di2

import android.app.Application
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageComposeViewModel
import org.koin.core.scope.Scope

internal class StartViewModelCreator : (Scope, org.koin.core.parameter.ParametersHolder) -> MessageComposeViewModel {

    companion object {
        val instance: StartViewModelCreator = StartViewModelCreator()
    }

    /**
     * Besides the repository and the error mapper, this view model needs the Application, which
     * must also be defined in the scope or Koin throws; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MessageComposeViewModel {
        return MessageComposeViewModel(
            scope.get<Any>(ConversationRepository::class, null, null) as ConversationRepository,
            scope.get<Any>(AppErrorMapper::class, null, null) as AppErrorMapper,
            scope.get<Any>(Application::class, null, null) as Application
        )
    }
}
