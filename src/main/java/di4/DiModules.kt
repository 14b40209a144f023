/*
 * Builds a Koin module that registers three contract view models (ContractDetailViewModel,
 * PremiumsContractsViewModel and FilteredContractsViewModel) by constructing Koin's definition and
 * factory objects directly. Each block follows the same order: create a factory-kind bean
 * definition bound to the root scope, derive its index key, wrap the definition in an instance
 * factory, and save the key-to-factory mapping on the module. The file-level suppression lets this
 * code reach Koin members that are not publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package di4

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.dsl.module as createModule
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import kotlin.Pair as KeyValue

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractDetailViewModel
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.FilteredContractsViewModel
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.PremiumsContractsViewModel

import org.koin.core.instance.FactoryInstanceFactory

// Registers each contract view model as a factory definition in the root scope.
val module = createModule {
    val contractDetailQualifier: Qualifier = ScopeRegistry.rootScopeQualifier
    // The definition lambda ignores its parameter list and resolves ContractRepository,
    // Localization and AppErrorMapper from the requesting scope, all without a qualifier. Their
    // order must match the ContractDetailViewModel constructor. Kind.Factory makes every
    // resolution build a new instance.
    val contractDetailDefinition: BeanDefinition<ContractDetailViewModel> = BeanDefinition(contractDetailQualifier,
            ContractDetailViewModel::class, null, { parameterList -> val scope = this
        ContractDetailViewModel(
                scope.get(clazz = ContractRepository::class, qualifier = null,
                        parameters = null),
                scope.get(clazz = Localization::class, qualifier = null, parameters = null),
                scope.get(clazz = AppErrorMapper::class, qualifier = null, parameters = null)
        )
    }, Kind.Factory, listOf())
    // The key is built from the primary type, a null qualifier and the root scope qualifier, and
    // the mapping below is stored under it.
    val contractDetailKey: String = indexKey(contractDetailDefinition.primaryType, null, contractDetailQualifier)

    val contractDetailFactory: FactoryInstanceFactory<ContractDetailViewModel> = FactoryInstanceFactory(beanDefinition = contractDetailDefinition)

    // Saving the mapping is what makes this view model resolvable from the module; building the
    // definition and factory alone does not register anything.
    saveMapping(contractDetailKey, contractDetailFactory)
    KeyValue(this, contractDetailFactory)

    val premiumsQualifier: Qualifier = ScopeRegistry.rootScopeQualifier
    // Unlike the detail definition, this one resolves PartnerRepository in place of Localization,
    // still positionally and unqualified.
    val premiumsDefinition: BeanDefinition<PremiumsContractsViewModel> = BeanDefinition(premiumsQualifier,
            PremiumsContractsViewModel::class, null, { parameterList -> val scope = this
        PremiumsContractsViewModel(
                scope.get(clazz = ContractRepository::class, qualifier = null,
                        parameters = null),
                scope.get(clazz = PartnerRepository::class, qualifier = null, parameters = null),
                scope.get(clazz = AppErrorMapper::class, qualifier = null, parameters = null)
        )
    }, Kind.Factory, listOf())
    val premiumsKey: String = indexKey(premiumsDefinition.primaryType, null, premiumsQualifier)

    val premiumsFactory: FactoryInstanceFactory<PremiumsContractsViewModel> = FactoryInstanceFactory(beanDefinition = premiumsDefinition)

    saveMapping(premiumsKey, premiumsFactory)
    KeyValue(this, premiumsFactory)

    val filteredQualifier: Qualifier = ScopeRegistry.rootScopeQualifier
    // It uses the same three unqualified dependencies, in the same order, as the premiums
    // definition.
    val filteredDefinition: BeanDefinition<FilteredContractsViewModel> = BeanDefinition(filteredQualifier,
            FilteredContractsViewModel::class, null, { parameterList -> val scope = this
        FilteredContractsViewModel(
                scope.get(clazz = ContractRepository::class, qualifier = null,
                        parameters = null),
                scope.get(clazz = PartnerRepository::class, qualifier = null, parameters = null),
                scope.get(clazz = AppErrorMapper::class, qualifier = null, parameters = null)
        )
    }, Kind.Factory, listOf())
    val filteredKey: String = indexKey(filteredDefinition.primaryType, null, filteredQualifier)

    val filteredFactory: FactoryInstanceFactory<FilteredContractsViewModel> = FactoryInstanceFactory(beanDefinition = filteredDefinition)

    // This is the last mapping. The module therefore holds exactly three keys, one for each view
    // model type.
    saveMapping(filteredKey, filteredFactory)
    KeyValue(this, filteredFactory)
}
