package ch.pelsanix.mobile.myhelsana.main.orders.viewmodel

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The orders list, its filter and an order's detail, built from the app's Koin graph on the demo data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class OrdersDemoTest {

    @After
    fun stop() = stopKoin()

    private fun OrdersViewModel.shownIds(): List<String> =
        getCombinedOrders().value!!.drop(1).map { (it as OrderItemViewModel).order.businessCaseId }

    @Test
    fun ordersSortAndFilterByType() {
        val koin = startDemoKoin()
        val orders = koin.get<OrdersViewModel>()
        orders.getCombinedOrders().observeForever { }
        orders.onStart()
        idleUntil { (orders.getCombinedOrders().value?.size ?: 0) > 1 }

        val newest = orders.shownIds()
        assertTrue(newest.size > 2)
        assertEquals(orders.getSortModeSource(), orders.getCombinedOrders().value!!.first())
        orders.setSortMode(SortMode.OLDEST)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(newest.reversed(), orders.shownIds())

        val filter = koin.get<OrderFilterViewModel>()
        filter.setFilterState(orders)
        filter.filterGroupList!!.filterGroups[0].filterModels.single { it.filter == OrderFilter.INVOICE_UPLOAD }.checkedLiveData.value = true
        filter.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("BC1001", "BC1002"), orders.shownIds())
        assertEquals(1, orders.getOrderCount().value)
    }

    @Test
    fun orderDetailShowsTheOrderAndItsAttachments() {
        val koin = startDemoKoin()
        val detail = koin.get<OrderDetailViewModel>()
        detail.loadOrder("BC1001")
        idleUntil { detail.selectedOrderItem.value?.documents?.value != null }

        assertEquals("BC1001", detail.selectedOrderItem.value!!.order.businessCaseId)
        assertEquals(1, detail.selectedOrderItem.value!!.documents.value!!.size)
        assertEquals(true, detail.canDownload.value)
    }
}
