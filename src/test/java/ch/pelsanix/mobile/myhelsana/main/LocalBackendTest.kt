package ch.pelsanix.mobile.myhelsana.main

import android.os.Looper
import app.auth.LoginState
import app.config.AppConfigRepository
import app.order.AddressChangeWrapper
import app.order.AddressUpdateOrderWrapper
import backend.LocalBackend
import backend.SignInStandIn
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeMetadataDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.LoginResult
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.LoginViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.MtanViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.Environment.Stage
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.nio.file.Paths
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Real mode in the LOCAL stage against the local backend (stubs/backend): the app's login code signs in
 * through the stand-in, the repositories read from the server, and an address change comes back in the
 * orders journal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LocalBackendTest {

    private val backend = LocalBackend(Paths.get("../src/main/assets/myhelsana-app-demo-data"), 0)

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        System.setProperty("app.flavor", "local")
        val app = RuntimeEnvironment.getApplication() as MainApplication
        AppPreferences(app).apply {
            currentStage = Stage.LOCAL
            localStageHost = "http://127.0.0.1:${backend.port()}"
        }
        app.isDemoMode = false
        app.restartDependencyInjection()
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("app.flavor")
        RxJavaPlugins.reset()
        backend.stop()
    }

    @Test
    fun signInThenReadAndSubmit() {
        val koin = GlobalContext.get()
        koin.get<AppConfigRepository>().reloadConfig().blockingFirst()
        val login = koin.get<LoginViewModel>()
        var result: LoginResult? = null
        login.resultEvents.observeForever { result = it }
        login.usernameField.set(SignInStandIn.USERNAME)
        login.passwordField.set(SignInStandIn.PASSWORD)
        login.startMtanLogin()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginState.mTAN, result?.state)

        koin.get<MtanViewModel>().submitMtan(backend.signIn.lastSms())
        assertEquals(true, koin.get<CredentialsStore>().whoami?.hasFullAccess)

        val partners = (koin.get<PartnerRepository>().partners.blockingFirst() as RxResult.Next).value
        assertEquals("Anna Muster", partners.first().fullName)

        val address = AddressChangeDto(
            metadata = AddressChangeMetadataDto(Date(), AddressUpdateReasonType.MOVING_HOME, false),
            ort = "Bern", strasseNrReihenfolge = "STRASSE_NR", addressArt = "Domiziladresse", strasse = "Neugasse",
            postfach = null, hausnummer = "5", land = "CH", kanton = "BE", postfachOhneNr = false, plz = "3000",
            plzZusatz = "00", zusatz3VorStr = null, gemeindenummer = 351,
        )
        koin.get<PartnerRepository>().updateAddress(AddressChangeWrapper(address), partners.first()).blockingFirst()

        val orders = (koin.get<OrderRepository>().getOrders().blockingFirst() as RxResult.Next).value
        assertTrue(orders.any { it is AddressUpdateOrderWrapper && it.payload.adresse?.ort == "Bern" })
    }
}
