/*
 * Binds DispatchersProvider to DefaultDispatchersProvider, building a new instance on each request
 * because the binding is unscoped.
 */
package app.injection

import dagger.Module
import dagger.Provides
import dispatchers.DefaultDispatchersProvider
import dispatchers.DispatchersProvider

@Module
class DispatchersModule {

    @Provides
    fun createDispatchersProvider(): DispatchersProvider {
        return DefaultDispatchersProvider()
    }

}
