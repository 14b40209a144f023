package ch.pelsanix.mobile.myhelsana.main.scan

import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.CroppingActivityViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.HeaderModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanTutorialViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.WelcomeViewModel
import io.gallero.sdk.GalleroSDK
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import scan.pages.PageManager

/**
 * The scan screens' definitions. The engine facade and the session's page list are single, so the
 * capture, overview and preview screens and the logout reset see the same pages. The activities
 * inject their view models directly (factory); the fragments take theirs through viewModel().
 */
val scanModule = module {
    single { GalleroSDK(androidContext()) }
    single { PageManager(get()) }
    factory { HeaderModel(get()) }
    factory { CroppingActivityViewModel(get()) }
    viewModel { WelcomeViewModel(get()) }
    viewModel { ScanTutorialViewModel(get()) }
}
