package ch.pelsanix.mobile.myhelsana.main.account

import android.os.Looper
import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.AppConfigViewModel
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel2
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Delivery preferences and the account upgrade, as the app's Koin graph builds them in demo mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AccountTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun deliveryPreferencesFillEachBoxFromItsOwnChannel() {
        val preferences = startDemoKoin().get<QuaviNiaViewModel2>()

        preferences.loadQuaviNia()
        val deadline = System.currentTimeMillis() + 10_000
        while (preferences.saveFinishedEvent.value != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        // demo data: police and premium invoice by letter, tax statement and benefit statement not
        assertEquals(true, preferences.policeCheckboxModel.checkedLiveData.value)
        assertEquals(false, preferences.steuerauszugCheckboxModel.checkedLiveData.value)
        assertEquals(true, preferences.praemienrechnungCheckBoxModel.checkedLiveData.value)
        assertEquals(false, preferences.leistungsabrechnungCheckboxModel.checkedLiveData.value)
    }

    @Test
    fun accountUpgradeOpensTheConfiguredRegistrationPage() {
        val koin = startDemoKoin()
        val upgrade = koin.get<AppConfigViewModel>()

        upgrade.updateEnvironment()

        assertEquals(koin.get<AppConfigRepository>().config.languageUrl, upgrade.environment.value)
    }
}
