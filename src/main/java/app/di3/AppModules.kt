/*
 * Builds a Koin module that wires the login network stack and the entry-flow view models. A host
 * pin feeds the "loginDep" OkHttpClient, that client feeds the "loginDep" Retrofit instance, and
 * that Retrofit creates the LoginApi singleton. View models and helpers take their dependencies
 * through get(), which Koin resolves by parameter type when each instance is first requested, so
 * the order of declarations inside the block does not matter.
 */
package app.di3

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.ActivationCodeViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.LoginViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.MtanSmsModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.MtanViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.OtpViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.PasswordChangeViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.SessionViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelectViewModel
import ch.pelsanix.mobile.myhelsana.helpers.BiometricAuthHelper
import ch.pelsanix.mobile.myhelsana.helpers.ClearableCookieJar
import ch.pelsanix.mobile.myhelsana.helpers.SecureStorage
import ch.pelsanix.mobile.myhelsana.interceptor.AuthInterceptor
import ch.pelsanix.mobile.myhelsana.interceptor.UserAgentInterceptor
import app.appconfig2.AppConfigLoadUseCase
import app.appconfig2.AppConfigLoader
import app.logging.LoggingInterceptor
import login.api.LoginApi
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import session.IncomingShareIntentRepository
import session.SessionStatusChecker
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory as ConverterFactory
import java.util.concurrent.TimeUnit

val module: Module = module {
    single<LoginApi> {
        // The qualifier is required here, because an unqualified get<Retrofit>() would look up a
        // different definition and not this login one.
        get<Retrofit>(named("loginDep")).create(LoginApi::class.java)
    }

    // Connections to the listed host fail the TLS handshake unless a certificate in the chain
    // matches the pinned SHA-256 key hash. Other hosts are not pinned.
    single<CertificatePinner> {
        CertificatePinner.Builder()
            .add(
                "login.insurer.example",
                "sha256/QPz8KIddzL/ry99s10MzEtpjxO/PO9extQXCICCuAnQ="
            )
            .build()
    }

    // Koin keys each definition by type plus qualifier, so this client and the Retrofit below can
    // share the same name without clashing.
    single(named("loginDep")) { // Login client
        val cookieJar: ClearableCookieJar = get()

        // The logging interceptor is an application interceptor and runs once per call. The two
        // network interceptors run, in the order added, on every network request, including
        // redirects, after cookies from the jar are attached.
        val clientBuilder = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .certificatePinner(get())
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor.Builder(androidContext()).build())
            .addNetworkInterceptor(AuthInterceptor(get(), get()))
            .addNetworkInterceptor(UserAgentInterceptor(get()))
        // build() gives an immutable client, and everything resolved from this definition shares
        // that one instance.
        clientBuilder.build()
    }

    single(named("loginDep")) {
        // Retrofit's build() needs a base URL. Relative endpoint paths resolve against it, while
        // absolute URLs replace it.
        Retrofit.Builder()
            .client(get<OkHttpClient>(named("loginDep")))
            .addConverterFactory(ConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory.create())
            .baseUrl("http://localhost/")
            .build()
    }

    // viewModel definitions give a new instance per ViewModelStoreOwner, unlike single
    // definitions, which live as long as the Koin container.
    viewModel<EntryViewModel> {
        EntryViewModel(
            environment = get(),
            context = get(),
            languageService = get(),
            appConfigRepository = get(),
            loadAppConfigUsecase = get(),
            checkAppConfigUsecase = get(),
            prefs = get(),
            errorHandler = get(),
            cacheClearer = get()
        )
    }
    viewModel<StageSelectViewModel>() {
        StageSelectViewModel()
    }
    viewModel<PasswordChangeViewModel>() {
        PasswordChangeViewModel(
            loginService = get(),
            authService = get(),
            appConfigRepository = get(),
            errorHandler = get()
        )
    }
    viewModel<OtpViewModel> {
        OtpViewModel(
            authService = get(),
            loginService = get(),
            appConfigRepository = get(),
            errorHandler = get()
        )
    }
    viewModel<MtanViewModel>() {
        MtanViewModel(
            authService = get(),
            loginService = get(),
            mtanSmsModel = get(),
            appConfigRepository = get(),
            errorHandler = get(),
            prefs = get()
        )
    }
    viewModel<ActivationCodeViewModel>() {
        ActivationCodeViewModel(
            authService = get(),
            loginService = get(),
            appConfigRepository = get(),
            errorHandler = get()
        )
    }
    viewModel<LoginViewModel>() {
        LoginViewModel(
            sessionManager = get(),
            languageService = get(),
            loginService = get(),
            mtanSmsModel = get(),
            authService = get(),
            appConfigRepository = get(),
            biometricAuthHelper = get(),
            errorHandler = get(),
            prefs = get(),
            analytics = get()
        )
    }
    viewModel<SessionViewModel>() {
        SessionViewModel(
            sessionManager = get(),
            mtanSmsModel = get(),
            inAppReviewHelper = get()
        )
    }

    single<AppConfigLoadUseCase>() { AppConfigLoadUseCase(get(), get(), get()) }
    single<AppConfigLoader>() { AppConfigLoader(get(), get()) }

    // One MtanSmsModel is shared by MtanViewModel, LoginViewModel and SessionViewModel, so state
    // set through one of them is seen by the others.
    single<MtanSmsModel>() { MtanSmsModel() }
    // The context is the one registered through androidContext when Koin starts.
    single<SecureStorage>() { SecureStorage(context = get()) }
    single<BiometricAuthHelper>() {
        BiometricAuthHelper(
            context = get(),
            secureCredentialsStore = get()
        )
    }
    // An invoice shared into the app is uploaded only within a session.
    single<IncomingShareIntentRepository>() { SessionStatusChecker(sessionManager = get()) }
}
