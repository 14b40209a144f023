package ch.pelsanix.mobile.myhelsana.main

import app.address.LocalityApi
import android.content.Context
import app.appconfig.AppConfigApi
import ch.pelsanix.mobile.myhelsana.helpers.ClearableCookieJar
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.OkHttpClientHolder
import ch.pelsanix.mobile.myhelsana.helpers.SessionManager
import ch.pelsanix.mobile.myhelsana.helpers.UserSession
import ch.pelsanix.mobile.myhelsana.interceptor.ReadReplicaInterceptor
import ch.pelsanix.mobile.myhelsana.interceptor.SessionExpiryInterceptor
import ch.pelsanix.mobile.myhelsana.interceptor.UserAgentInterceptor
import ch.pelsanix.mobile.myhelsana.interceptor.XsrfInterceptor
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.mobile.myhelsana.util.ChunkedLogger
import ch.pelsanix.mobile.traverson.HttpRequestExecutor
import ch.pelsanix.mobile.traverson.RequestExecutor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.o_2
import org.koin.core.instance.e_2
import zallevel.DocumentApi
import retrofit2.Retrofit

/** Module definition that registers the HTTP clients, Retrofit instances and API services as singletons. */
object NetworkModule : Function1<aj.a_2, Unit> {
    /**
     * Delegates to define so the module can be passed wherever a one-argument function returning
     * Unit is expected.
     */
    override fun invoke(instanceRegistry: aj.a_2) {
        define(instanceRegistry)
    }

    fun define(instanceRegistry: aj.a_2) {
        val credentialsStoreDefinition = yi.a_2(
            dj.c_2.e.a(),
            CredentialsStore::class,
            null,
            { UserSession() },
            yi.d_2.Singleton,
            emptyList(),
        )
        val credentialsStoreKey = yi.b_2.a(credentialsStoreDefinition.c(), null, dj.c_2.e.a())
        val credentialsStoreFactory = e_2(credentialsStoreDefinition)
        instanceRegistry.f(credentialsStoreKey, credentialsStoreFactory)
        // Modules flagged for creation at start instantiate their singletons eagerly
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(credentialsStoreFactory)
        }

        // The factory lambda is not run during define, so DocumentApi can be registered before the
        // "default" Retrofit it depends on.
        val documentApiDefinition = yi.a_2(
            dj.c_2.e.a(),
            DocumentApi::class,
            null,
            {
                (g(Retrofit::class, cj.b_2.b("default"), null) as Retrofit)
                    .create(DocumentApi::class.java)
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        val documentApiKey = yi.b_2.a(documentApiDefinition.c(), null, dj.c_2.e.a())
        val documentApiFactory = e_2(documentApiDefinition)
        instanceRegistry.f(documentApiKey, documentApiFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(documentApiFactory)
        }

        val appConfigApiDefinition = yi.a_2(
            dj.c_2.e.a(),
            AppConfigApi::class,
            null,
            {
                (g(Retrofit::class, cj.b_2.b("remoteConfig"), null) as Retrofit)
                    .create(AppConfigApi::class.java)
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        val appConfigApiKey = yi.b_2.a(appConfigApiDefinition.c(), null, dj.c_2.e.a())
        val appConfigApiFactory = e_2(appConfigApiDefinition)
        instanceRegistry.f(appConfigApiKey, appConfigApiFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(appConfigApiFactory)
        }

        val localityApiDefinition = yi.a_2(
            dj.c_2.e.a(),
            LocalityApi::class,
            null,
            {
                (g(Retrofit::class, cj.b_2.b("localityService"), null) as Retrofit)
                    .create(LocalityApi::class.java)
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        val localityApiKey = yi.b_2.a(localityApiDefinition.c(), null, dj.c_2.e.a())
        val localityApiFactory = e_2(localityApiDefinition)
        instanceRegistry.f(localityApiKey, localityApiFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(localityApiFactory)
        }

        val requestExecutorDefinition = yi.a_2(
            dj.c_2.e.a(),
            RequestExecutor::class,
            null,
            {
                // Uses the same "default" client as the default Retrofit, so requests sent here
                // get the same interceptors, cookie jar and response cache.
                HttpRequestExecutor(
                    g(OkHttpClient::class, cj.b_2.b("default"), null) as OkHttpClient
                )
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        val requestExecutorKey = yi.b_2.a(requestExecutorDefinition.c(), null, dj.c_2.e.a())
        val requestExecutorFactory = e_2(requestExecutorDefinition)
        instanceRegistry.f(requestExecutorKey, requestExecutorFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(requestExecutorFactory)
        }

        val clientHolderDefinition = yi.a_2(
            dj.c_2.e.a(),
            OkHttpClientHolder::class,
            null,
            {
                // Holds the same "default" client that RequestExecutor and the default Retrofit
                // use.
                OkHttpClientHolder(
                    g(OkHttpClient::class, cj.b_2.b("default"), null) as OkHttpClient
                )
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        val clientHolderKey = yi.b_2.a(clientHolderDefinition.c(), null, dj.c_2.e.a())
        val clientHolderFactory = e_2(clientHolderDefinition)
        instanceRegistry.f(clientHolderKey, clientHolderFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(clientHolderFactory)
        }

        // The same qualifier value goes into both the definition and its key. Lookups elsewhere
        // ask for the string "default", so renaming it here alone leaves them unmatched.
        val defaultClientQualifier = cj.b_2.b("default")
        val defaultClientDefinition = yi.a_2(
            dj.c_2.e.a(),
            OkHttpClient::class,
            defaultClientQualifier,
            {
                // The logger is created inside the factory, so each client that builds one gets
                // its own instance.
                val loggingInterceptor = hi.a_2(ChunkedLogger())
                OkHttpClient.Builder()
                    .f(30, TimeUnit.SECONDS)
                    .L(30, TimeUnit.SECONDS)
                    .T(30, TimeUnit.SECONDS)
                    .g(g(ClearableCookieJar::class, null, null) as o_2)
                    .e(g(okhttp3.g_2::class, null, null) as okhttp3.g_2)
                    .a(XsrfInterceptor(g(CredentialsStore::class, null, null) as CredentialsStore))
                    .a(m5.a_2.a_3(org.koin.android.ext.koin.b_2.a(this)).a())
                    .a(
                        SessionExpiryInterceptor(
                            g(SessionManager::class, null, null) as SessionManager,
                            g(DeviceService::class, null, null) as DeviceService
                        )
                    )
                    .a(ReadReplicaInterceptor())
                    .b(UserAgentInterceptor(g(Context::class, null, null) as Context))
                    .b(loggingInterceptor.apply { c(hi.a_2.a_3.NONE) })
                    .cache(
                        Cache(
                            File(org.koin.android.ext.koin.b_2.a(this).getCacheDir(), "apiResponses"),
                            5L * 1024L * 1024L
                        )
                    )
                    .build()
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        // The qualifier is part of the key, so the "default", "remoteConfig" and "localityService"
        // OkHttpClients can all be registered under the same type.
        val defaultClientKey = yi.b_2.a(defaultClientDefinition.c(), defaultClientQualifier, dj.c_2.e.a())
        val defaultClientFactory = e_2(defaultClientDefinition)
        instanceRegistry.f(defaultClientKey, defaultClientFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(defaultClientFactory)
        }

        val defaultRetrofitQualifier = cj.b_2.b("default")
        val defaultRetrofitDefinition = yi.a_2(
            dj.c_2.e.a(),
            Retrofit::class,
            defaultRetrofitQualifier,
            {
                Retrofit.Builder()
                    .client(g(OkHttpClient::class, cj.b_2.b("default"), null) as OkHttpClient)
                    .b(zj.a_2.f(createGson()))
                    .a(yj.g_2.d())
                    .baseUrl("http://localhost/")
                    .build()
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        val defaultRetrofitKey = yi.b_2.a(defaultRetrofitDefinition.c(), defaultRetrofitQualifier, dj.c_2.e.a())
        val defaultRetrofitFactory = e_2(defaultRetrofitDefinition)
        instanceRegistry.f(defaultRetrofitKey, defaultRetrofitFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(defaultRetrofitFactory)
        }

        val remoteConfigClientQualifier = cj.b_2.b("remoteConfig")
        val remoteConfigClientDefinition = yi.a_2(
            dj.c_2.e.a(),
            OkHttpClient::class,
            remoteConfigClientQualifier,
            {
                val loggingInterceptor = hi.a_2(ChunkedLogger())
                // Unlike the "default" client, this one has no response Cache and no
                // SessionExpiryInterceptor or ReadReplicaInterceptor.
                OkHttpClient.Builder()
                    .g(g(ClearableCookieJar::class, null, null) as o_2)
                    .a(XsrfInterceptor(g(CredentialsStore::class, null, null) as CredentialsStore))
                    .a(m5.a_2.a_3(org.koin.android.ext.koin.b_2.a(this)).a())
                    .b(UserAgentInterceptor(g(Context::class, null, null) as Context))
                    .b(loggingInterceptor.apply { c(hi.a_2.a_3.NONE) })
                    .build()
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        val remoteConfigClientKey = yi.b_2.a(remoteConfigClientDefinition.c(), remoteConfigClientQualifier, dj.c_2.e.a())
        val remoteConfigClientFactory = e_2(remoteConfigClientDefinition)
        instanceRegistry.f(remoteConfigClientKey, remoteConfigClientFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(remoteConfigClientFactory)
        }

        // The qualifier must stay "remoteConfig" so that the AppConfigApi factory above resolves
        // this Retrofit.
        val remoteConfigRetrofitQualifier = cj.b_2.b("remoteConfig")
        val remoteConfigRetrofitDefinition = yi.a_2(
            dj.c_2.e.a(),
            Retrofit::class,
            remoteConfigRetrofitQualifier,
            RetrofitProvider,
            yi.d_2.Singleton,
            emptyList(),
        )
        val remoteConfigRetrofitKey = yi.b_2.a(remoteConfigRetrofitDefinition.c(), remoteConfigRetrofitQualifier, dj.c_2.e.a())
        val remoteConfigRetrofitFactory = e_2(remoteConfigRetrofitDefinition)
        instanceRegistry.f(remoteConfigRetrofitKey, remoteConfigRetrofitFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(remoteConfigRetrofitFactory)
        }

        // The qualifier must stay "localityService" because both the locality Retrofit below and
        // the LocalityApi factory look it up by that string.
        val localityClientQualifier = cj.b_2.b("localityService")
        val localityClientDefinition = yi.a_2(
            dj.c_2.e.a(),
            OkHttpClient::class,
            localityClientQualifier,
            OkHttpClientProvider,
            yi.d_2.Singleton,
            emptyList(),
        )
        val localityClientKey = yi.b_2.a(localityClientDefinition.c(), localityClientQualifier, dj.c_2.e.a())
        val localityClientFactory = e_2(localityClientDefinition)
        instanceRegistry.f(localityClientKey, localityClientFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(localityClientFactory)
        }

        val localityRetrofitQualifier = cj.b_2.b("localityService")
        val localityRetrofitDefinition = yi.a_2(
            dj.c_2.e.a(),
            Retrofit::class,
            localityRetrofitQualifier,
            {
                // Apart from the qualifier on the client, this matches the default Retrofit. A
                // change to the converter or base URL may need to be made in both places.
                Retrofit.Builder()
                    .client(g(OkHttpClient::class, cj.b_2.b("localityService"), null) as OkHttpClient)
                    .b(zj.a_2.f(createGson()))
                    .a(yj.g_2.d())
                    .baseUrl("http://localhost/")
                    .build()
            },
            yi.d_2.Singleton,
            emptyList(),
        )
        val localityRetrofitKey = yi.b_2.a(localityRetrofitDefinition.c(), localityRetrofitQualifier, dj.c_2.e.a())
        val localityRetrofitFactory = e_2(localityRetrofitDefinition)
        instanceRegistry.f(localityRetrofitKey, localityRetrofitFactory)
        if (instanceRegistry.a()) {
            instanceRegistry.b().add(localityRetrofitFactory)
        }
    }
}
