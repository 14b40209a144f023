/*
 * Registers the networking and demo-service singletons in a Koin module. Invoking the object only
 * delegates to configure, so it can be passed wherever a module-building function is expected.
 * Each entry binds a type to one of the factory objects. Koin creates that instance once, on first
 * lookup.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.address.LocalityApi
import app.appconfig.AppConfigApi
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.OkHttpClientHolder
import ch.pelsanix.mobile.myhelsana.service.demo.FileResolver
import ch.pelsanix.mobile.traverson.RequestExecutor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import zallevel.DocumentApi
import retrofit2.Retrofit

internal object DependencyModuleConfig : (Module) -> Unit {
    override fun invoke(module: Module) {
        configure(module)
    }
    public fun configure(module: Module) {
        // OkHttpClient and Retrofit are each registered twice, so the names "default" and
        // "localityService" tell them apart. A lookup without one of these qualifiers matches
        // neither.
        module.single<OkHttpClient>(named("default"), definition = PlainHttpClientFactory)
        module.single<FileResolver>(definition = DemoServiceFactory)
        module.single<RequestExecutor>(definition = DemoServiceWrapperFactory)
        module.single<CredentialsStore>(definition = CredentialsStoreFactory)
        module.single<AppConfigApi>(definition = DemoDecoratorFactory)
        module.single<DocumentApi>(definition = DemoAdapterFactory)
        module.single<LocalityApi>(definition = ServiceCreator)
        module.single<OkHttpClientHolder>(definition = DefaultHelperFactory)
        module.single<Retrofit>(named("default"), definition = DefaultRetrofitFactory)
        module.single<OkHttpClient>(named("localityService"), definition = HttpClientFactory)
        module.single<Retrofit>(named("localityService"), definition = LocalityRetrofitFactory)
    }
}
