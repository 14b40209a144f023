package di4

import app.di.definition.BeanDefinition
import app.di.definition.BeanKind
import app.di.definition.InstanceKeys
import app.di.ext.createModule
import app.di.qualifier.Qualifier
import app.di.scope.QualifierProvider
import app.di.util.KeyValue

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
    // The same qualifier must go into both the definition and its instance key, or a key lookup
    // would not reach this definition.
    val contractDetailQualifier: Qualifier = QualifierProvider.qualifier()
    // Factory kind builds a new view model on every resolution. Dependencies come from the
    // resolving scope without qualifiers or parameters, and parameterList is ignored.
    val contractDetailDefinition: BeanDefinition<ContractDetailViewModel> = BeanDefinition(contractDetailQualifier,
            ContractDetailViewModel::class, null, { scope, parameterList ->
        ContractDetailViewModel(
                scope.get(clazz = ContractRepository::class, qualifier = null,
                        parameters = null),
                scope.get(clazz = Localization::class, qualifier = null, parameters = null),
                scope.get(clazz = AppErrorMapper::class, qualifier = null, parameters = null)
        )
    }, BeanKind.Factory, listOf())
    // The key combines the primary type, a null middle argument and the qualifier; resolution must
    // build the key the same way to find this factory.
    val contractDetailKey: String = InstanceKeys.instanceKey(contractDetailDefinition.primaryType(), null, contractDetailQualifier)

    val contractDetailFactory: FactoryInstanceFactory<ContractDetailViewModel> = FactoryInstanceFactory(beanDefinition = contractDetailDefinition)

    // Saving under this key is what makes the view model resolvable from the module.
    saveDefinition(key = contractDetailKey, definition = contractDetailFactory)
    KeyValue(this, contractDetailFactory)

    // Same registration pattern as contract detail; this model takes PartnerRepository in place of
    // Localization.
    val premiumsQualifier: Qualifier = QualifierProvider.qualifier()
    val premiumsDefinition: BeanDefinition<PremiumsContractsViewModel> = BeanDefinition(premiumsQualifier,
            PremiumsContractsViewModel::class, null, { scope, parameterList ->
        PremiumsContractsViewModel(
                scope.get(clazz = ContractRepository::class, qualifier = null,
                        parameters = null),
                scope.get(clazz = PartnerRepository::class, qualifier = null, parameters = null),
                scope.get(clazz = AppErrorMapper::class, qualifier = null, parameters = null)
        )
    }, BeanKind.Factory, listOf())
    val premiumsKey: String = InstanceKeys.instanceKey(premiumsDefinition.primaryType(), null, premiumsQualifier)

    val premiumsFactory: FactoryInstanceFactory<PremiumsContractsViewModel> = FactoryInstanceFactory(beanDefinition = premiumsDefinition)

    saveDefinition(key = premiumsKey, definition = premiumsFactory)
    KeyValue(this, premiumsFactory)

    // Dependencies are identical to the premiums model; only the constructed type and its
    // qualifier differ.
    val filteredQualifier: Qualifier = QualifierProvider.qualifier()
    val filteredDefinition: BeanDefinition<FilteredContractsViewModel> = BeanDefinition(filteredQualifier,
            FilteredContractsViewModel::class, null, { scope, parameterList ->
        FilteredContractsViewModel(
                scope.get(clazz = ContractRepository::class, qualifier = null,
                        parameters = null),
                scope.get(clazz = PartnerRepository::class, qualifier = null, parameters = null),
                scope.get(clazz = AppErrorMapper::class, qualifier = null, parameters = null)
        )
    }, BeanKind.Factory, listOf())
    val filteredKey: String = InstanceKeys.instanceKey(filteredDefinition.primaryType(), null, filteredQualifier)

    val filteredFactory: FactoryInstanceFactory<FilteredContractsViewModel> = FactoryInstanceFactory(beanDefinition = filteredDefinition)

    saveDefinition(key = filteredKey, definition = filteredFactory)
    KeyValue(this, filteredFactory)
}
