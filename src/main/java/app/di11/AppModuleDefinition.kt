/*
 * Registers the jaldato view models and their shared state in a Koin module. Each definition
 * object is a function from scope and parameters to its type, and it resolves its constructor
 * arguments from the scope by their inferred types.
 */
package app.di11

import app.jaldato.JaldaToFormModel
import app.jaldato.JaldaToState
import app.jaldato.JaldaToViewModel
import app.jaldato.JaldaToViewModel2
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppModuleDefinition {
  fun defineModules(module: Module) {
    // View models are registered as factories in the root scope: each lookup creates a new one
    module.factory(definition = ProviderViewModelDefinition)
    module.factory(definition = DetailViewModelDefinition)
    module.factory(definition = ListViewModelDefinition)
    // The shared state is registered as a singleton, built on first lookup
    module.single(definition = ServiceSingletonDefinition)
  }

   object ProviderViewModelDefinition : (Scope, ParametersHolder) -> JaldaToViewModel {
    /**
     * params is never read, so values passed at lookup have no effect here or in the other
     * definitions.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        JaldaToViewModel(scope.get())

  }


   object DetailViewModelDefinition : (Scope, ParametersHolder) -> JaldaToFormModel {
    /**
     * Six arguments are resolved in order by parameter type, so each of those types needs a
     * definition in the graph, or creation fails when the view model is looked up.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        JaldaToFormModel(scope.get(),scope.get(),scope.get(),scope.get(),scope.get(),scope.get())

  }


   object ListViewModelDefinition : (Scope, ParametersHolder) -> JaldaToViewModel2 {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        JaldaToViewModel2(scope.get(),scope.get(),scope.get())

  }


   object ServiceSingletonDefinition : (Scope, ParametersHolder) -> JaldaToState {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        JaldaToState()

  }

}
