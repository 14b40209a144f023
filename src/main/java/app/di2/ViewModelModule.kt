/*
 * Registers factory definitions for the three messages view models by building Koin's internal
 * BeanDefinition and factory objects directly, which is why the file suppresses visibility checks.
 * Koin calls invoke with the module being declared. Each registration builds a definition bound to
 * a creator object, derives its lookup key, wraps it in a FactoryInstanceFactory and saves it
 * under that key, so each resolution of a view model type yields a new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.di2

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.module.Module
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationListViewModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageComposeViewModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessagesViewModel
import org.koin.core.instance.FactoryInstanceFactory

internal class ViewModelModule : (Module) -> Unit {

    companion object {
        val instance: ViewModelModule = ViewModelModule()
    }

    override fun invoke(module: Module) {
        defineModule(module)
    }

    // Registers a factory definition for each messages view model.
    private fun defineModule(module: Module) {
        // The root-scope qualifier makes the definition resolve from the root scope rather than
        // from a named scope.
        val conversationQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val conversationDefinition = BeanDefinition(
            scopeQualifier = conversationQualifier,
            primaryType = ConversationListViewModel::class,
            qualifier = null,
            definition = { params -> ConversationViewModelCreator.instance(this, params) },
            kind = Kind.Factory,
            secondaryTypes = emptyList()
        )
        // The key combines the view model class, no qualifier and the scope qualifier; a lookup
        // must match all three, so a get that passes a qualifier will not find this definition.
        val conversationKey = indexKey(conversationDefinition.primaryType, null, conversationQualifier)
        val conversationFactory = FactoryInstanceFactory(conversationDefinition)
        module.saveMapping(conversationKey, conversationFactory)
        Pair(module, conversationFactory)

        val messagesQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val messagesDefinition = BeanDefinition(
            scopeQualifier = messagesQualifier,
            primaryType = MessagesViewModel::class,
            qualifier = null,
            definition = { params -> MessagesViewModelCreator.instance(this, params) },
            kind = Kind.Factory,
            secondaryTypes = emptyList()
        )
        val messagesKey = indexKey(messagesDefinition.primaryType, null, messagesQualifier)
        val messagesFactory = FactoryInstanceFactory(messagesDefinition)
        module.saveMapping(messagesKey, messagesFactory)
        Pair(module, messagesFactory)

        val composeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val composeDefinition = BeanDefinition(
            scopeQualifier = composeQualifier,
            primaryType = MessageComposeViewModel::class,
            qualifier = null,
            definition = { params -> StartViewModelCreator.instance(this, params) },
            kind = Kind.Factory,
            secondaryTypes = emptyList()
        )
        val composeKey = indexKey(composeDefinition.primaryType, null, composeQualifier)
        val composeFactory = FactoryInstanceFactory(composeDefinition)
        module.saveMapping(composeKey, composeFactory)
        Pair(module, composeFactory)
    }
}
