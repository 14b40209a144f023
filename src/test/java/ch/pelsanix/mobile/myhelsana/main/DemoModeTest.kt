package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** In demo mode the application's own Koin graph answers the repositories from the bundled demo data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DemoModeTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun partnersComeFromTheDemoAssets() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        app.isDemoMode = true
        app.restartDependencyInjection()
        val koin = GlobalContext.get()
        koin.get<CredentialsStore>().whoami = UserSessionStore.demoUser

        val result = koin.get<PartnerRepository>().partners.blockingFirst()

        val partners = (result as RxResult.Next).value
        assertEquals(listOf("Anna Muster", "Luca Muster"), partners.map { it.fullName })
    }
}
