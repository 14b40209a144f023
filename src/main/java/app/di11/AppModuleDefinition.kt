package app.di11

import app.jaldato.JaldaToFormModel
import app.jaldato.JaldaToState
import app.jaldato.JaldaToViewModel
import app.jaldato.JaldaToViewModel2
import dj.c_2
import org.koin.core.scope.Scope
import app.di.definition.d_2

object AppModuleDefinition {
  fun defineModules(module: aj.a_2) {
    // View models are registered as factories in the root scope
    val providerViewModelDefine =
      ProviderViewModelDefinition
    val scopeRegistry = c_2.e
    val providerScopeQualifier = scopeRegistry.a()
    val factory = d_2.Factory
    // Factory kind: each lookup creates a new view model; no qualifier and no secondary types.
    val providerBeanDefinition = yi.a_2(providerScopeQualifier, JaldaToViewModel::class, null, providerViewModelDefine, factory, emptyList())
    val providerMapping = yi.b_2.a(providerBeanDefinition.c(), null, providerScopeQualifier)
    val providerInstanceFactory = org.koin.core.instance.a_2(providerBeanDefinition)
    module.f(providerMapping, providerInstanceFactory)
    Pair(module, providerInstanceFactory)
    val detailViewModelDefine =
      DetailViewModelDefinition
    val detailScopeQualifier = scopeRegistry.a()
    val detailBeanDefinition = yi.a_2(detailScopeQualifier, JaldaToFormModel::class, null, detailViewModelDefine, factory, emptyList())
    val detailMapping = yi.b_2.a(detailBeanDefinition.c(), null, detailScopeQualifier)
    val detailInstanceFactory = org.koin.core.instance.a_2(detailBeanDefinition)
    module.f(detailMapping, detailInstanceFactory)
    Pair(module, detailInstanceFactory)
    val listViewModelDefine =
      ListViewModelDefinition
    val listScopeQualifier = scopeRegistry.a()
    val listBeanDefinition = yi.a_2(listScopeQualifier, JaldaToViewModel2::class, null, listViewModelDefine, factory, emptyList())
    val listMapping = yi.b_2.a(listBeanDefinition.c(), null, listScopeQualifier)
    val listInstanceFactory = org.koin.core.instance.a_2(listBeanDefinition)
    module.f(listMapping, listInstanceFactory)
    Pair(module, listInstanceFactory)
    // The shared state is registered as a singleton, eagerly created if the module says so
    val serviceSingletonDefine =
      ServiceSingletonDefinition
    val singleton = d_2.Singleton
    val serviceScopeQualifier = scopeRegistry.a()
    val serviceBeanDefinition = yi.a_2(serviceScopeQualifier, JaldaToState::class, null, serviceSingletonDefine, singleton, emptyList())
    val serviceMapping = yi.b_2.a(serviceBeanDefinition.c(), null, scopeRegistry.a())
    val serviceInstanceFactory = org.koin.core.instance.e_2(serviceBeanDefinition)
    module.f(serviceMapping, serviceInstanceFactory)
    // Only when the module asks for eager creation is the singleton factory queued; otherwise
    // JaldaToState is built on first lookup.
    if (module.a()) {
      module.b().add(serviceInstanceFactory)
    }
    Pair(module, serviceInstanceFactory)
  }

   object ProviderViewModelDefinition : (Scope, bj.a_2) -> JaldaToViewModel {
    override fun invoke(scope: Scope, params: bj.a_2) =
        JaldaToViewModel(scope.get())

  }


   object DetailViewModelDefinition : (Scope, bj.a_2) -> JaldaToFormModel {
    /**
     * All six constructor arguments are resolved by type from the scope, so each must have a
     * registration the scope can reach.
     */
    override fun invoke(scope: Scope, params: bj.a_2) =
        JaldaToFormModel(scope.get(),scope.get(),scope.get(),scope.get(),scope.get(),scope.get())

  }


   object ListViewModelDefinition : (Scope, bj.a_2) -> JaldaToViewModel2 {
    override fun invoke(scope: Scope, params: bj.a_2) =
        JaldaToViewModel2(scope.get(),scope.get(),scope.get())

  }


   object ServiceSingletonDefinition : (Scope, bj.a_2) -> JaldaToState {
    /**
     * Needs no dependencies, so eager creation resolves nothing from the scope.
     */
    override fun invoke(scope: Scope, params: bj.a_2) =
        JaldaToState()

  }

}
