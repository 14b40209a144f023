/*
 * Registers networking dependencies in a Koin module: a credentials store, three qualified OkHttp
 * clients, three qualified Retrofit instances and the API interfaces built from them. Each API
 * singleton is created on first lookup from the Retrofit with its qualifier, and that Retrofit
 * pulls the OkHttp client with the same qualifier, so the qualifier strings link the chain. The
 * "default" client adds timeouts, cookies, certificate pinning, session interceptors and a disk
 * cache, while the "localityService" client uses OkHttp's defaults. All three Retrofits share a
 * localhost placeholder base URL.
 */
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
import app.logging.LoggingInterceptor
import ch.pelsanix.mobile.myhelsana.main.AppSupport.Companion.createGson
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import zallevel.DocumentApi
import retrofit2.Retrofit

/** Module definition that registers the HTTP clients, Retrofit instances and API services as singletons. */
object NetworkModule : Function1<Module, Unit> {
    /**
     * Because the object implements Function1 over Module, it can be passed wherever a Module.()
     * -> Unit declaration block is expected; calling it only runs define on the given module.
     */
    override fun invoke(instanceRegistry: Module) {
        define(instanceRegistry)
    }

    fun define(instanceRegistry: Module) {
        // Consumers that ask for CredentialsStore get this one UserSession instance, because the
        // binding is to the interface type.
        instanceRegistry.single<CredentialsStore> { UserSession() }

        // Retrofit's create returns a generated proxy for the interface; if the matching qualified
        // Retrofit is not registered, Koin fails when this API is first requested rather than at
        // startup.
        instanceRegistry.single<DocumentApi> { get<Retrofit>(named("default")).create(DocumentApi::class.java) }
        instanceRegistry.single<AppConfigApi> { get<Retrofit>(named("remoteConfig")).create(AppConfigApi::class.java) }
        instanceRegistry.single<LocalityApi> { get<Retrofit>(named("localityService")).create(LocalityApi::class.java) }

        // RequestExecutor and OkHttpClientHolder reuse the same "default" client singleton, so
        // they share its cookies, cache and interceptor chain with DocumentApi calls.
        instanceRegistry.single<RequestExecutor> { HttpRequestExecutor(get(named("default"))) }

        instanceRegistry.single { OkHttpClientHolder(get(named("default"))) }

        // Lookups elsewhere ask for the string "default", so renaming it here alone leaves them
        // unmatched.
        instanceRegistry.single(named("default")) {
            // Application interceptors run in the order they are added on every call, including
            // cache hits, while network interceptors run only for requests that reach the network.
            // The cache is 5 × 1024 × 1024 = 5,242,880 bytes in cacheDir/apiResponses. The HTTP
            // logger at level NONE prints nothing.
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(get<ClearableCookieJar>())
                .certificatePinner(get())
                .addInterceptor(XsrfInterceptor(get()))
                .addInterceptor(LoggingInterceptor.Builder(androidContext()).build())
                .addInterceptor(SessionExpiryInterceptor(get<SessionManager>(), get<DeviceService>()))
                .addInterceptor(ReadReplicaInterceptor())
                .addNetworkInterceptor(UserAgentInterceptor(get()))
                .addNetworkInterceptor(HttpLoggingInterceptor(ChunkedLogger()).apply { level = HttpLoggingInterceptor.Level.NONE })
                .cache(Cache(File(androidContext().cacheDir, "apiResponses"), 5L * 1024L * 1024L))
                .build()
        }

        // The qualifier "default" is reused here for a Retrofit and above for an OkHttpClient;
        // Koin keys a definition by type and qualifier together, so the two do not clash.
        instanceRegistry.single(named("default")) {
            // Retrofit.Builder refuses to build without a base URL, so a placeholder is set;
            // requests reach a real host only when a call supplies an absolute URL.
            Retrofit.Builder()
                .client(get(named("default")))
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://localhost/")
                .build()
        }

        // No timeouts, cache or certificate pinner are set here, so OkHttp's defaults apply, and
        // session-expiry handling is absent.
        instanceRegistry.single(named("remoteConfig")) {
            OkHttpClient.Builder()
                .cookieJar(get<ClearableCookieJar>())
                .addInterceptor(XsrfInterceptor(get()))
                .addInterceptor(LoggingInterceptor.Builder(androidContext()).build())
                .addNetworkInterceptor(UserAgentInterceptor(get()))
                .addNetworkInterceptor(HttpLoggingInterceptor(ChunkedLogger()).apply { level = HttpLoggingInterceptor.Level.NONE })
                .build()
        }
        // These two definitions are objects that implement Koin's definition function type, not
        // lambdas; each is still invoked at most once, because the registrations are single.
        instanceRegistry.single(named("remoteConfig"), definition = RetrofitProvider)
        instanceRegistry.single(named("localityService"), definition = OkHttpClientProvider)

        // Apart from the qualifier on the client, this matches the default Retrofit.
        instanceRegistry.single(named("localityService")) {
            Retrofit.Builder()
                .client(get(named("localityService")))
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://localhost/")
                .build()
        }
    }
}

/** The remote-config Retrofit: the "remoteConfig" client, Gson and RxJava 2; the URL is given per call. */
private object RetrofitProvider : (Scope, ParametersHolder) -> Retrofit {
    /**
     * Builds a new Retrofit each time it is invoked, and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit = Retrofit.Builder()
        .client(scope.get<OkHttpClient>(named("remoteConfig")))
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl("http://localhost/")
        .build()
}

/** The postcode-search client: OkHttp's defaults, no cookies or session interceptors. */
private object OkHttpClientProvider : (Scope, ParametersHolder) -> OkHttpClient {
    /**
     * The scope and parameters are unused, so every invocation returns an independent client built
     * with OkHttp's defaults.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient = OkHttpClient.Builder().build()
}
