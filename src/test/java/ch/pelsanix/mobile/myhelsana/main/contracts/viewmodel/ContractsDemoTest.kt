package ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel

import app.loadingstate.LoadingState
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The contract list of all people, one person's list, and a contract's detail, on the demo data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ContractsDemoTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun contractListsAndDetail() {
        val koin = startDemoKoin()
        val all = koin.get<PremiumsContractsViewModel>()
        all.onStart()
        idleUntil { all.contracts.value != null }
        val items = all.contracts.value!!
        assertTrue(items.map { it.partner.value!!.geburtsdatum2 }.distinct().size > 1)
        assertEquals(LoadingState.Hidden, all.errorLiveData.value)
        assertNotNull(all.vertragsPartnerList.value)

        val partnerId = items.first().partner.value!!.geburtsdatum2!!
        val one = koin.get<FilteredContractsViewModel>().apply { this.partnerId = partnerId }
        one.onStart()
        idleUntil { one.contracts.value != null }
        assertEquals(items.filter { it.partner.value!!.geburtsdatum2 == partnerId }.size, one.contracts.value!!.size)

        val contract = items.first().vertrag.value!!
        val detail = koin.get<ContractDetailViewModel>()
        detail.loadVertrag(partnerId, contract.status!!, null)
        idleUntil { detail.selectedVertrag.value != null }
        assertEquals(contract.products.size, detail.contracts.value!!.size)
    }
}
