package ch.pelsanix.mobile.myhelsana.main.scan

import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanNavigator
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.InvoiceOrderFragmentViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.model.ImageClassifier
import ch.pelsanix.mobile.myhelsana.main.scan.model.PartnerMatcher
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession2
import ch.pelsanix.mobile.myhelsana.main.scan.model.TextScanner
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.CroppingActivityViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.HeaderModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.OrderFilterViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.PagesPreviewViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanInvoiceViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel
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
 * inject their view models directly (factory); the fragments take theirs through viewModel(). The
 * session's scan data and the classifier are single too, as the logout reset clears them.
 */
val scanModule = module {
    single { GalleroSDK(androidContext()) }
    single { PageManager(get()) }
    factory { ScanNavigator(get()) }
    single { ScanSession2() }
    single { ImageClassifier(get()) }
    single { PartnerMatcher(get()) }
    factory { TextScanner() }
    factory { ScanCaptureActivityViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ScanOrdersViewModel(get(), get(), get()) }
    viewModel { OrderFilterViewModel() }
    viewModel { ScanInvoiceViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PagesPreviewViewModel(get(), get(), get()) }
    viewModel { InvoiceOrderFragmentViewModel(get(), get(), get(), get(), get()) }
    factory { HeaderModel(get()) }
    factory { CroppingActivityViewModel(get()) }
    viewModel { WelcomeViewModel(get()) }
    viewModel { ScanTutorialViewModel(get()) }
}
