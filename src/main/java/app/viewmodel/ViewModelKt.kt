/*
 * Resolves view models through Android's ViewModelProvider using a factory that Koin picks, so the
 * instances are kept in the owner's store.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

fun <T : ViewModel> Scope.getViewModel(
    qualifier: Qualifier? = null,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    state: (() -> Bundle)? = null,
    parameters: (() -> ParametersHolder)? = null
): T {
    // The owner lambda runs once, and its store and state registry go into the parameters.
    val viewModelOwner = owner()
    return createViewModel(
        ViewModelParameter(
            clazz,
            qualifier,
            state,
            parameters,
            viewModelOwner.storeOwner,
            viewModelOwner.stateRegistry
        )
    )
}

fun <T : ViewModel> Scope.createViewModel(
    viewModelParameters: ViewModelParameter<T>
): T {
    val viewModelProvider = ViewModelProvider(
        viewModelParameters.viewModelStoreOwner,
        pickFactory(viewModelParameters)
    )
    val javaClass = viewModelParameters.clazz.java
    // With a qualifier, its value is the store key, which keeps qualified instances of one class
    // apart. Without one, the provider's default key for the class is used.
    return viewModelParameters.qualifier?.let { viewModelProvider.get(it.value, javaClass) }
        ?: viewModelProvider.get(javaClass)
}
