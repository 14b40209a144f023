package ch.pelsanix.mobile.myhelsana.main

import android.app.Application
import android.content.Context
import ch.pelsanix.mobile.myhelsana.main.scan.scanModule
import io.gallero.sdk.GalleroSDKInitializer
import app.di3.module as entryModule
import di3.module as contactModule
import app.di5.settingsModule
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import di.misc.miscModule
import di.addressedit.addressEditModule
import app.di10.appModule as contactEditModule
import di2.accidentEditModule
import app.di11.appModule as jaldaToModule
import app.garvovex.di.GarvoVexModule
import app.di7.partnerDataEditModule
import app.di4.appModule as orderModule
import di4.module as contractModule
import app.di2.AppModules
import app.di.healthModule
import app.di9.accountModule
import app.insurancecard.di.insuranceCardModule
import app.paymentedit.di.module as paymentEditModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import androidx.lifecycle.ProcessLifecycleOwner
import ch.pelsanix.mobile.myhelsana.helpers.BackgroundTimeoutHandler
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import invoice.di.invoicesModule
import documents.di.documentsModule
import app.card.cardModule
import di.moreModule

/**
 * The application: starts dependency injection with the app's modules, the demo network module in demo mode,
 * and holds the settings read at start.
 */
class MainApplication : Application() {

    /**
     * Build flavours. [value] is the flavour this build runs as, the same for each constant, as the
     * flavour checks compare it: the setting app.flavor (a system property), "prod" unless set. Other
     * flavours use the stored stage, e.g. LOCAL for the local backend (README, "Local backend").
     */
    enum class Flavor {
        PROD, CROWD, LOCAL;

        val value: String get() = System.getProperty("app.flavor") ?: "prod"
    }

    /** Backend environments: [value] is this build's flavour, as [Flavor.value] ("prod" talks to prod only). */
    enum class Environment {
        PROD;

        val value: String get() = Flavor.PROD.value
    }

    /** Settings that screens apply when they are created. */
    inner class Settings {
        /** Screenshots are allowed in presentation mode only. */
        var isScreenshotAllowed = false
            private set

        fun refresh() {
            isScreenshotAllowed = AppPreferences(this@MainApplication).isPresentationMode
        }
    }

    val settings = Settings()

    /** In demo mode the network module serves the bundled demo data instead of the backend. */
    var isDemoMode = false

    override fun onCreate() {
        super.onCreate()
        // The bundled scanner SDK starts first; it has no licence key, so its licence stays invalid.
        GalleroSDKInitializer().initialize(this)
        settings.refresh()
        restartDependencyInjection()
    }

    private var timeoutHandler: BackgroundTimeoutHandler? = null

    /** Starts the dependency graph (again, e.g. after switching demo mode on or off) for this application. */
    fun restartDependencyInjection() {
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(appModules())
        }
        // The background timeout follows the session of the graph just started.
        timeoutHandler?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        timeoutHandler = GlobalContext.get().get<BackgroundTimeoutHandler>()
            .also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
    }

    private fun appModules(): List<Module> = listOf(
        AppSupport.getCoreModule(),
        AppSupport.getServiceModule(),
        if (isDemoMode) AppSupport.getNetworkModule() else module(moduleDeclaration = NetworkModule),
        settingsModule,
        entryModule,
        miscModule,
        contactModule,
        addressEditModule,
        contactEditModule,
        scanModule,
        accidentEditModule,
        jaldaToModule,
        GarvoVexModule,
        partnerDataEditModule,
        invoicesModule,
        documentsModule,
        orderModule,
        contractModule,
        AppModules.getAppModule(),
        healthModule,
        accountModule,
        insuranceCardModule,
        paymentEditModule,
        overviewModule,
        cardModule,
        moreModule,
    )

    companion object {
        @JvmStatic
        fun fromContext(context: Context): MainApplication = context.applicationContext as MainApplication

        @JvmStatic
        fun get(application: Application): MainApplication = application as MainApplication
    }
}
