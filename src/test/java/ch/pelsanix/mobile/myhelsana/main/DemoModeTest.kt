package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In demo mode the application's own Koin graph answers the repositories from the bundled demo data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DemoModeTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun partnersComeFromTheDemoAssets() {
        val koin = startDemoKoin()

        val result = koin.get<PartnerRepository>().partners.blockingFirst()

        val partners = (result as RxResult.Next).value
        assertEquals(listOf("Anna Muster", "Luca Muster"), partners.map { it.fullName })
    }
}
