/*
 * Creates view models for ViewModelProvider from a map of class keys to Dagger providers, calling
 * the matching provider's get on each create.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val providers: Map<Class<out ViewModel>, Provider<ViewModel>>,
    ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries the exact key first, then the first entry whose key is modelClass or a subtype of
        // it; asking for ViewModel itself therefore takes the first entry in map order.
        val provider = providers[modelClass]
            ?: providers.entries
                .firstOrNull { entry -> modelClass.isAssignableFrom(entry.key) }
                ?.value

        // error throws IllegalStateException when neither lookup matched.
        if (provider != null) return provider.get() as T
        else error("unknown model class $modelClass")
    }

}
