package ch.pelsanix.mobile.myhelsana.main.scan

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.OrderFilterViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Scan tab's view models on the demo data: the invoice-upload orders, the year filter, the welcome on the first visit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ScanTabTest {
    private val koin = startDemoKoin()
    private val viewModel = koin.get<ScanOrdersViewModel>()

    @After
    fun stop() = stopKoin()

    private fun loadOrders() {
        viewModel.fetchOrders()
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.orderModelsList != null) break
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTabListsTheInvoiceUploadsAndFiltersThemByYear() {
        val shown = mutableListOf<List<Any>>()
        viewModel.displayItems.observeForever { shown.add(it) }
        loadOrders()

        val orders = shown.last().filterIsInstance<OrderItemViewModel>().map { it.order }
        assertEquals(listOf(OrderType.INVOICE_UPLOAD, OrderType.INVOICE_UPLOAD), orders.map { it.type })
        assertEquals(true, viewModel.hasOrders.value)

        val filter = OrderFilterViewModel().apply { attach(viewModel) }
        val years = filter.filterGroupList!!.filterGroups.single().filterModels
        assertEquals(listOf("2026"), years.map { it.label.value.toString() })
        years.single().checkedLiveData.value = true
        filter.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, viewModel.filterCount.value)
        assertEquals(2, shown.last().filterIsInstance<OrderItemViewModel>().size)
    }

    @Test
    fun theWelcomeShowsOnTheFirstVisitOnly() {
        var shown = 0
        viewModel.scanEvents.observeForever { shown++ }

        viewModel.maybeStartScan()
        viewModel.maybeStartScan()

        assertEquals(1, shown)
    }
}
