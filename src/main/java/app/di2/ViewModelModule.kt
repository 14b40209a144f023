package app.di2

import app.di.definition.BeanDefinition
import app.di.definition.BeanKind
import app.di.definition.InstanceKeys
import app.di.registry.InstanceRegistry
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationListViewModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageComposeViewModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessagesViewModel
import org.koin.core.instance.FactoryInstanceFactory

/**
 * Used as a module body. The single shared instance is what AppModules passes to createModule.
 */
internal class ViewModelModule : (InstanceRegistry) -> Unit {

    companion object {
        val instance: ViewModelModule = ViewModelModule()
    }

    override fun invoke(module: InstanceRegistry) {
        defineModule(module)
    }

    // Registers a factory definition for each messages view model.
    private fun defineModule(module: InstanceRegistry) {
        // The same qualifier goes into both the definition and its key; they must match.
        val conversationQualifier = dj.c_2.e.a()
        val conversationDefinition = BeanDefinition(
            qualifier = conversationQualifier,
            primarySource = ConversationListViewModel::class,
            secondarySources = null,
            definition = { scope, params -> ConversationViewModelCreator.instance(scope, params) },
            kind = BeanKind.Factory,
            extraParams = emptyList()
        )
        val conversationKey = InstanceKeys.instanceKey(conversationDefinition.primaryType(), null, conversationQualifier)
        // Factory kind: Koin builds a new view model on each request instead of keeping one
        // instance.
        val conversationFactory = FactoryInstanceFactory(conversationDefinition)
        module.saveDefinition(conversationKey, conversationFactory)
        zg.l_2(module, conversationFactory)

        val messagesQualifier = dj.c_2.e.a()
        val messagesDefinition = BeanDefinition(
            qualifier = messagesQualifier,
            primarySource = MessagesViewModel::class,
            secondarySources = null,
            definition = { scope, params -> MessagesViewModelCreator.instance(scope, params) },
            kind = BeanKind.Factory,
            extraParams = emptyList()
        )
        val messagesKey = InstanceKeys.instanceKey(messagesDefinition.primaryType(), null, messagesQualifier)
        val messagesFactory = FactoryInstanceFactory(messagesDefinition)
        module.saveDefinition(messagesKey, messagesFactory)
        zg.l_2(module, messagesFactory)

        // MessageComposeViewModel instances come from StartViewModelCreator.
        val composeQualifier = dj.c_2.e.a()
        val composeDefinition = BeanDefinition(
            qualifier = composeQualifier,
            primarySource = MessageComposeViewModel::class,
            secondarySources = null,
            definition = { scope, params -> StartViewModelCreator.instance(scope, params) },
            kind = BeanKind.Factory,
            extraParams = emptyList()
        )
        val composeKey = InstanceKeys.instanceKey(composeDefinition.primaryType(), null, composeQualifier)
        val composeFactory = FactoryInstanceFactory(composeDefinition)
        module.saveDefinition(composeKey, composeFactory)
        zg.l_2(module, composeFactory)
    }
}
