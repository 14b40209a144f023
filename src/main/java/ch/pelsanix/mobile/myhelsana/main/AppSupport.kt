/*
 * Sets up the app's Koin dependency graph and a few shared static helpers. Three modules are built
 * once, when the file is first loaded: core helpers, data services, and networking. In the network
 * module, the "default" OkHttpClient, which adds XSRF and logging interceptors, feeds both the
 * default Retrofit and OkHttpClientHolder. A separate chain, the bare "localityService" client,
 * then its Retrofit, then the LocalityApi proxy, serves the postcode lookup. createGson supplies
 * the JSON rules shared by both Retrofit instances, and the companion also provides the version
 * label, the screenshot flag and the app-private storage folders.
 */
package ch.pelsanix.mobile.myhelsana.main

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import org.koin.core.parameter.ParametersHolder
import app.address.LocalityApi
import android.app.Activity
import android.content.Context
import android.view.WindowManager
import app.appconfig.AppConfigApi
import app.appconfig.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentReportOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.JaldaToOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PersonUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimeOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionCancelDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.UnknownOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.data.information.AnnouncementSchema
import ch.pelsanix.mobile.myhelsana.data.information.AnnouncementType
import ch.pelsanix.mobile.myhelsana.data.information.BannerDto
import ch.pelsanix.mobile.myhelsana.data.information.OverlayDto
import ch.pelsanix.mobile.myhelsana.data.information.TeaserDto
import ch.pelsanix.mobile.myhelsana.data.information.UnknownAnnouncementDto
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.EnumTypeAdapterFactory
import ch.pelsanix.mobile.myhelsana.helpers.OkHttpClientHolder
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import ch.pelsanix.mobile.myhelsana.helpers.VersionTypeAdapterFactory
import ch.pelsanix.mobile.myhelsana.helpers.json.NotNullTypeAdapterFactory
import ch.pelsanix.mobile.myhelsana.helpers.json.RuntimeTypeAdapterFactory
import ch.pelsanix.mobile.myhelsana.interceptor.XsrfInterceptor
import ch.pelsanix.mobile.myhelsana.service.demo.AssetFileResolver
import ch.pelsanix.mobile.myhelsana.service.demo.DemoUrlResolver
import ch.pelsanix.mobile.myhelsana.service.demo.FileResolver
import ch.pelsanix.mobile.myhelsana.util.ChunkedLogger
import ch.pelsanix.mobile.traverson.RequestExecutor
import ch.pelsanix.myPelsanix.BuildConfig
import ch.pelsanix.myPelsanix.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import app.logging.LoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import zallevel.DemoPdfDocumentLoader
import zallevel.DocumentApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Built once at file initialisation; getCoreModule hands out this same instance on every call, so
 * the definitions are declared only once.
 */
private val coreModule = module { defineModule() }

private val serviceModule = module { define() }

/**
 * Koin keys each definition by its type plus its qualifier, so a qualified and an unqualified
 * binding of the same type can both exist.
 */
private val networkModule = module {
    single(named("default"), definition = HttpClientFactory)
    // This Retrofit and the OkHttpClient below share the "localityService" qualifier but have
    // different types, so they do not clash; ServiceCreator asks for the Retrofit, which in turn
    // asks for the plain client.
    single(named("localityService"), definition = LocalityRetrofitFactory)
    single(named("localityService"), definition = PlainHttpClientFactory)
    // Every factory object here receives the resolving Scope and pulls its own dependencies from
    // it; with single, Koin creates each instance on first request and reuses it afterwards.
    single(definition = DemoServiceFactory)
    single(definition = DemoServiceWrapperFactory)
    single(definition = CredentialsStoreFactory)
    single(definition = DemoAdapterFactory)
    single(definition = DemoDecoratorFactory)
    single(definition = ServiceCreator)
    single(definition = DefaultHelperFactory)
    single(named("default"), definition = DefaultRetrofitFactory)
}

class AppSupport private constructor() {
    companion object {
        @JvmStatic
        fun getVersionLabel(context: Context): String {
            // Both the version text and the build number come from BuildConfig.
            val version = BuildConfig.VERSION_NAME
            val buildNumber = BuildConfig.VERSION_CODE
            // The string resource is formatted with the version name as its first argument and the
            // numeric build code as its second.
            return context.getString(R.string.setting_index_version, version, buildNumber)
        }

        // Blocks screenshots and screen recording unless the settings allow them
        @JvmStatic
        fun applySecureFlag(activity: Activity) {
            // The cast throws ClassCastException if the activity's application is not a
            // MainApplication.
            val application = activity.application as MainApplication
            if (!application.settings.isScreenshotAllowed) {
                // setFlags with FLAG_SECURE as both the value and the mask changes only that bit
                // and leaves every other window flag as it was.
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }

        /**
         * Builds a new Gson on every call; both Retrofit factories call it, so their converters
         * follow the same date, enum, null and polymorphic rules.
         */
        @JvmStatic
        fun createGson(): Gson {
            // Chooses the concrete order class from the JSON "type" field. A value equal to
            // OrderType.ADDRESS_UPDATE.toString() yields an AddressUpdateOrderDto, and a value
            // matching no registration falls to UnknownOrderDto, the registered default subtype.
            val orderFactory = RuntimeTypeAdapterFactory
                .of(OrderSchema::class.java, "type", true)
                .registerSubtype(InvoiceUploadOrderDto::class.java, OrderType.INVOICE_UPLOAD.toString())
                .registerSubtype(ContactUpdateOrderDto::class.java, OrderType.CONTACT_UPDATE.toString())
                .registerSubtype(InsuranceCardOrderDto::class.java, OrderType.INSURANCECARD_REQUEST.toString())
                .registerSubtype(AccidentUpdateOrderDto::class.java, OrderType.CONTRACT_PRODUCT_ACCIDENT_UPDATE.toString())
                .registerSubtype(FranchiseUpdateOrderDto::class.java, OrderType.CONTRACT_PRODUCT_FRANCHISE_UPDATE.toString())
                .registerSubtype(AddressUpdateOrderDto::class.java, OrderType.ADDRESS_UPDATE.toString())
                .registerSubtype(PersonUpdateOrderDto::class.java, OrderType.PERSON_UPDATE.toString())
                .registerSubtype(PaymentFrequencyOrderDto::class.java, OrderType.CONTRACT_PAYMENT_INCOMING_PATTERN_UPDATE.toString())
                .registerSubtype(ExkassoOrderDto::class.java, OrderType.CONTRACT_PAYMENT_OUTGOING_ACCOUNT_UPDATE.toString())
                .registerSubtype(JaldaToOrderDto::class.java, OrderType.CURA_MAILING.toString())
                .registerSubtype(SelfTestOneTimeOrderDto::class.java, OrderType.COVID_ONETIME_ORDER.toString())
                .registerSubtype(SelfTestSubscriptionOrderDto::class.java, OrderType.COVID_SUBSCRIPTION_ORDER.toString())
                .registerSubtype(SelfTestSubscriptionCancelDto::class.java, OrderType.COVID_SUBSCRIPTION_CANCELLATION.toString())
                .registerSubtype(AccidentReportOrderDto::class.java, OrderType.UNFALLMELDUNG.toString())
                .registerDefaultSubtype(UnknownOrderDto::class.java)
            // Same scheme for announcements: "type" picks BannerDto, TeaserDto or OverlayDto, and
            // any other value maps to UnknownAnnouncementDto.
            val announcementFactory = RuntimeTypeAdapterFactory.of(
                AnnouncementSchema::class.java,
                "type",
                true
            )
                .registerSubtype(BannerDto::class.java, AnnouncementType.BANNER.toString())
                .registerSubtype(TeaserDto::class.java, AnnouncementType.TEASER.toString())
                .registerSubtype(OverlayDto::class.java, AnnouncementType.OVERLAY.toString())
                .registerDefaultSubtype(UnknownAnnouncementDto::class.java)
            // java.util.Date fields use this pattern, which has milliseconds and a numeric zone
            // offset written with Z, such as +0100; a literal trailing "Z" letter would not match
            // it.
            return GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .registerTypeAdapterFactory(NotNullTypeAdapterFactory())
                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                .registerTypeAdapterFactory(VersionTypeAdapterFactory())
                .registerTypeAdapterFactory(orderFactory)
                .registerTypeAdapterFactory(announcementFactory)
                .create()
        }

        /**
         * These three getters return the shared module instances for Java callers that load them
         * into Koin.
         */
        @JvmStatic
        fun getCoreModule(): Module {
            return coreModule
        }

        @JvmStatic
        fun getServiceModule(): Module {
            return serviceModule
        }

        @JvmStatic
        fun getNetworkModule(): Module {
            return networkModule
        }

        /**
         * Only builds the path under the app-private files directory; File does not create the
         * folder, so callers must create it before writing.
         */
        @JvmStatic
        fun getDocumentsDir(context: Context): File {
            return File(context.filesDir, "documents")
        }

        @JvmStatic
        fun getScansDir(context: Context): File {
            return File(context.filesDir, "scans")
        }

        @JvmStatic
        fun getUserScanDir(context: Context, userName: String): File {
            // One subfolder per user under user_scan; for a user name "u1" the result is
            // filesDir/user_scan/u1.
            return File(context.filesDir, "user_scan/$userName")
        }
    }
}

/**
 * The CredentialsStore contract is bound to a UserSessionStore, and single makes every consumer
 * share the same store.
 */
internal object CredentialsStoreFactory : Function2<Scope, ParametersHolder, CredentialsStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CredentialsStore {
        return UserSessionStore()
    }
}

/**
 * Wraps the "default" client, so code that uses the holder sends requests through the same XSRF
 * and logging interceptors as the default Retrofit.
 */
internal object DefaultHelperFactory : Function2<Scope, ParametersHolder, OkHttpClientHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClientHolder {
        val httpClient = scope.get<OkHttpClient>(named("default"))
        return OkHttpClientHolder(httpClient)
    }
}

internal object DefaultRetrofitFactory : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // This shares the "default" client, so every API built from this Retrofit gets the XSRF
        // and logging interceptors. The URL is given per call; Retrofit needs a base URL to build.
        val httpClient = scope.get<OkHttpClient>(named("default"))
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(AppSupport.createGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("http://localhost/")
            .build()
    }
}

/**
 * scope.get() infers the requested type from the constructor parameter; if no matching definition
 * is registered, Koin fails when this factory runs.
 */
internal object DemoServiceFactory : Function2<Scope, ParametersHolder, FileResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileResolver {
        return AssetFileResolver(scope.get())
    }
}

/**
 * Its dependency is resolved from the scope by inferred type, exactly as in the factory above.
 */
internal object DemoServiceWrapperFactory : Function2<Scope, ParametersHolder, RequestExecutor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestExecutor {
        return DemoUrlResolver(scope.get())
    }
}

/**
 * Its dependency is resolved from the scope by inferred type, exactly as in the factory above.
 */
internal object DemoAdapterFactory : Function2<Scope, ParametersHolder, DocumentApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentApi {
        return DemoPdfDocumentLoader(scope.get())
    }
}

/**
 * Its dependency is resolved from the scope by inferred type, exactly as in the factory above.
 */
internal object DemoDecoratorFactory : Function2<Scope, ParametersHolder, AppConfigApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppConfigApi {
        return AppConfigRepository(scope.get())
    }
}

/**
 * A client with no interceptors: locality requests get neither the XSRF handling nor the logging
 * of the "default" client.
 */
internal object PlainHttpClientFactory : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }
}

internal object HttpClientFactory : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // Application interceptors run in the order they are added, XSRF first and then logging,
        // once per call; the network interceptor runs only for requests that actually reach the
        // network.
        return OkHttpClient.Builder()
            .addInterceptor(XsrfInterceptor(scope.get()))
            .addInterceptor(
                LoggingInterceptor.Builder(scope.androidContext()).build()
            )
            .addNetworkInterceptor(
                HttpLoggingInterceptor(ChunkedLogger()).also {
                    // At level NONE, HttpLoggingInterceptor writes nothing through ChunkedLogger
                    // until this level is raised.
                    it.level = HttpLoggingInterceptor.Level.NONE
                }
            ).build()
    }
}

/**
 * Mirrors DefaultRetrofitFactory, but it is built on the bare "localityService" client; relative
 * endpoint paths would resolve against the placeholder localhost base.
 */
internal object LocalityRetrofitFactory : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        val httpClient = scope.get<OkHttpClient>(
            named("localityService")
        )
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(AppSupport.createGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("http://localhost/")
            .build()
    }
}

/**
 * Retrofit.create returns a dynamic proxy implementing LocalityApi; as a single, one proxy is
 * shared app-wide.
 */
internal object ServiceCreator : Function2<Scope, ParametersHolder, LocalityApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalityApi {
        val retrofit = scope.get<Retrofit>(
            named("localityService")
        )
        return retrofit.create(LocalityApi::class.java)
    }
}

/**
 * The app-wide helpers: environment (API root), preferences (stage), crash reporting, language, analytics, device,
 * session, cookies, background timeout, in-app review, document files and counts, error texts; the shared main and
 * unread-count view models.
 */
private fun Module.defineModule() {
    single(definition = AccountHelperDefinition)
    single(definition = ContextHelperDefinition)
    single(definition = DefaultInstanceDefinition)
    single(definition = ContextHelperFactory)
    single(definition = ContextServiceDefinition)
    single(definition = ContextServiceFactory)
    single(definition = HelperFactory)
    single(definition = ConfigHelperDefinition)
    single(definition = BackgroundTimeoutHandlerDefinition)
    single(definition = ScanHelperDefinition)
    single(definition = SessionServiceDefinition)
    single(definition = ContextUtilsDefinition)
    single(definition = DocumentHelperDefinition)
    single(definition = PreferencesDefinition)
    single(definition = ContextAndHelperFactory)
    single(definition = HelperImplFactory)
    // Registered with viewModel rather than single, so each is created through the ViewModelStore
    // of the screen that requests it and lives as long as that owner.
    viewModel(definition = ConversationViewModelDefinition)
    viewModel(definition = EmptyViewModelDefinition)
}

/**
 * The data services: remote config, the HAL client, the cache registry, the repositories and the
 * postcode search.
 */
private fun Module.define() {
    // All of these are singletons, created lazily the first time something resolves them.
    single(definition = InsuranceServiceDefinition)
    single(definition = TraversonDefinition)
    single(definition = DefaultServiceFactory)
    single(definition = PartnerRepositoryDefinition)
    single(definition = OrderRepositoryFactory)
    single(definition = ContractRepositoryFactory)
    single(definition = InvoiceRepositoryFactory)
    single(definition = BenefitRepositoryFactory)
    single(definition = InformationRepositoryFactory)
    single(definition = ConversationRepositoryFactory)
    single(definition = DocumentRepositoryFactory)
    single(definition = DataSourceFactory)
}
