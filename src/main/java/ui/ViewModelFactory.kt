/*
 * Lets ViewModelProvider obtain view models from a Koin scope, using the class, qualifier and
 * parameters fixed at construction.
 */
package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.koin.core.scope.Scope

import org.koin.androidx.viewmodel.ViewModelParameter

/**
 * [ViewModelProvider.Factory] that resolves view models from a Koin [Scope].
 */
class ViewModelFactory<T: ViewModel>(
        private val scope: Scope,
        private val parameters: ViewModelParameter<T>) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted. The scope resolves parameters.clazz, and the result is cast to
     * the requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.get(parameters.clazz, parameters.qualifier, parameters.parameters) as T
    }
}
