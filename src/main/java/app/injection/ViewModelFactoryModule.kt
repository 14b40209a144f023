/*
 * Exposes ViewModelFactory as the component's ViewModelProvider.Factory, fed with the map of view
 * model class keys to providers that Dagger supplies.
 */
package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class ViewModelFactoryModule {

    @CheckResult
    @Provides
    fun createViewModelFactory(providers: Map<Class<out ViewModel>, Provider<ViewModel>>): ViewModelProvider.Factory {
        return ViewModelFactory(providers)
    }
}
